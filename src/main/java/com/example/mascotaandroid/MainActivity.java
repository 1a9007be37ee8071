package com.example.mascotaandroid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class MainActivity extends ActionBarActivity {

	private Button bVerMascota;
	private Button bConfiguracion;
	private Button bAbout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		// Must precede any LogicaNegocio call, including the service started below, whose ticks
		// use the DAO set here.
		LogicaNegocio.inicializaBD(this);

		// Referenciar botones;
		bVerMascota = (Button) findViewById(R.id.buttonVerMascota);

		bConfiguracion = (Button) findViewById(R.id.buttonConfiguracion);

		bAbout = (Button) findViewById(R.id.buttonAbout);

		// Asignamos listeners a los botones
		bVerMascota.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The launch methods ignore their View argument, so null is passed.
				lanzarVerMascota(null);
			}
		});

		bConfiguracion.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lanzarPreferencias(null);
			}
		});

		bAbout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lanzarAbout(null);
			}
		});

		Log.d("GGP", "Antes de lanzar servicio");

		// Lanzar servicio
		Intent i = new Intent(this, ServicioEstadoMascota.class);
		// IntentService handles one intent at a time, and its handler never returns. Intents sent
		// by later onCreate calls wait in the queue, so no second loop starts.
		startService(i);

		Log.d("GGP", "Despues de lanzar servicio");
	}

	public void lanzarVerMascota(View view) {

		Log.d("GGP", "MainActivity: lanzarVerMascota");

		Intent i = new Intent(this, MascotaActivity.class);

		Log.d("GGP",
				"MainActivity: lanzarVerMascota - antes de startActivity");

		startActivity(i);
	}

	public void lanzarPreferencias(View view) {

		Intent i = new Intent(this, Preferencias.class);

		startActivity(i);
	}

	public void lanzarAbout(View view) {

		Intent i = new Intent(this, About.class);

		startActivity(i);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed here and does nothing else.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
