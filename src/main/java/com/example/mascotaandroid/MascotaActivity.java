/*
 * Shows the pet's food, rest and happiness numbers and lets the user feed it, rest it or open the
 * sensor game. Feed and rest go through LogicaNegocio, which writes the database, then re-read the
 * state and refresh one number. An inner broadcast receiver is registered in onCreate and
 * unregistered in onDestroy. It takes the arrays the state service sends every tick, rewrites all
 * three numbers and then picks the pet image from them. The image is set only in that receiver, so
 * it changes only with a broadcast.
 */
package com.example.mascotaandroid;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class MascotaActivity extends Activity{

	/**
	 * These texts also feed actualizarImagen, which parses them back, so they must hold only
	 * Integer.toString output.
	 */
	private TextView datoAlimentacion;
	private TextView datoDescanso;
	private TextView datoFelicidad;
	
	private ImageView iMascota;
	
	private Button bAlimentar;
	private Button bDormir;
	private Button bJugar;
	
	private Mascota mascota;
	
	private ReceptorActualizacionEstado receiver;
	
	public void onCreate(Bundle savedInstanceState) {
		
		Log.d("GGP", "Mascota: onCreate");
		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mascota);
        
        // Al abrirse desde una alerta, o al volver tras cerrarse el proceso, MainActivity no ha
        // inicializado LogicaNegocio
        LogicaNegocio.inicializaBD(getApplicationContext());
        
       
        iMascota = (ImageView) findViewById(R.id.imageViewMascotaEstado);
        
        Log.d("GGP", "Mascota: antes de inicializar mascota");
        
        // Must follow inicializaBD above, which sets the DAO that this read goes through.
        mascota = LogicaNegocio.getEstadoMascota();
        
        Log.d("GGP", "Mascota: despues de inicializar mascota");
        
        //Cogemos los valores de los TextView
        datoAlimentacion = (TextView) findViewById(R.id.textViewDatoAlimentacion);
        datoDescanso = (TextView) findViewById(R.id.textViewDatoDescanso);
        datoFelicidad = (TextView) findViewById(R.id.textViewDatoFelicidad);
        
        //Les ponemos el valor correspondiente
        datoAlimentacion.setText( Integer.toString(mascota.getAlimentacion()));
        
        datoDescanso.setText( Integer.toString(mascota.getDescanso()) );
        
        datoFelicidad.setText( Integer.toString(mascota.getFelicidad()) );
         
        // Referenciar botones;
        bAlimentar = (Button) findViewById(R.id.buttonAlimentar);
        bDormir = (Button) findViewById(R.id.buttonDormir);
        bJugar = (Button) findViewById(R.id.buttonJugar);
        
        // Asignamos listeners a los botones
        bAlimentar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alimentar();
			}
		});
        
        bDormir.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dormir();
				
			}
		});
        
        bJugar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jugar();
				
			}
		});
        
        // Instanciamos el IntentFilter
        IntentFilter filtro = new IntentFilter(ReceptorActualizacionEstado.ACTION_RESP);
       
        // categoria del intent
        filtro.addCategory(Intent.CATEGORY_DEFAULT);
        
        // One instance is kept in a field so that onDestroy can unregister exactly the receiver
        // registered here.
        receiver = new ReceptorActualizacionEstado();
        
        //Registramos el receptor broadcast
        registerReceiver(receiver, filtro);
}
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	
    	// Damos de baja el receptor registrado en onCreate
    	unregisterReceiver(receiver);
    }
    
    /**
     * LogicaNegocio.alimentar adds 10 and the setter caps at 100, so 95 is shown as 100 after the
     * re-read. Only the food number changes here; the image waits for the next broadcast.
     */
    private void alimentar() {
    	
    	//Damos de comer a la mascota
    	LogicaNegocio.alimentar();
    	
    	//Recuperamos el valor de la mascota con la comida actualizada
    	mascota = LogicaNegocio.getEstadoMascota();
    	
    	//Mostramos el dato actualizado después de realizar la acción
    	datoAlimentacion.setText( Integer.toString(mascota.getAlimentacion()));
    }
    
    /**
     * Same pattern as alimentar for rest: write through LogicaNegocio, re-read, then refresh the
     * rest number only.
     */
    private void dormir() {
    	
    	LogicaNegocio.dormir();
    	
    	//Recuperamos el valor de la mascota con el descanso actualizado
    	mascota = LogicaNegocio.getEstadoMascota();
    	
    	//Mostramos el dato actualizado después de realizar la acción
    	datoDescanso.setText( Integer.toString(mascota.getDescanso()));

    }
    
    /**
     * Opens the game screen; the happiness number here is refreshed by the next service broadcast,
     * not on return.
     */
    private void jugar() {
    
		Intent i = new Intent(this, JugarActivity.class);
		
		startActivity(i);
    	
    }
    
    /*
     * BroadcastReceiver
     * 
     * Recibe la actualizacion del estado enviada desde el servicio. */
    public class ReceptorActualizacionEstado extends BroadcastReceiver {

	    /**
	     * Must equal the action the service sets on its broadcast; the service writes the same
	     * text as a literal, so a change has to be made in both places.
	     */
	    public static final String ACTION_RESP = "com.example.mascotaandroid.intent.action.RESPUESTA_ACTUALIZACION_ESTADO"; 
	                                                                                     
	    @Override
	    public void onReceive(Context context, Intent intent) {
	     
	    	// Expects index 0 food, 1 rest, 2 happiness, the order in which the service fills the
	    	// array.
	    	int[] estado = intent.getIntArrayExtra("estado");
	    	
	    	// Actualizamos los valores de los porcentajes
	    	datoAlimentacion.setText(Integer.toString(estado[0]));
	    	datoDescanso.setText(Integer.toString(estado[1]));
	    	datoFelicidad.setText(Integer.toString(estado[2]));
	    	
	    	// Actualizamos la imagen
	    	actualizarImagen(context);
	    	
	    	}
	    
	    private void actualizarImagen(Context context) {
	    	
	        int valorAlimentacion = Integer.parseInt(datoAlimentacion.getText().toString());
			
			int valorDescanso = Integer.parseInt(datoDescanso.getText().toString());
			
			int valorFelicidad = Integer.parseInt(datoFelicidad.getText().toString());
	    	
	    	
	    	// The first matching branch wins. Alerts for rest, then food, then happiness are
	    	// checked before any good state, so rest 5 and food 5 together show the sleeping
	    	// image.
	    	if (valorDescanso <  LogicaNegocio.PORCENTAJE_ALERTA_DESCANSO) {
	    		
	    		Log.d("GGP", "Dibujo1");
	    		iMascota.setImageDrawable(context.getResources().getDrawable(
						R.drawable.mascota_durmiendo));
	    		
	    	} else if (valorAlimentacion <  LogicaNegocio.PORCENTAJE_ALERTA_ALIMENTACION) {
	    		
	    		Log.d("GGP", "Dibujo2");
	    		// A low food level and a low happiness level both lead to the same image.
	    		iMascota.setImageDrawable(context.getResources().getDrawable(
						R.drawable.mascota_regular));
	    	} else if (valorFelicidad <  LogicaNegocio.PORCENTAJE_ALERTA_FELICIDAD) {
	    		
	    		Log.d("GGP", "Dibujo3");
	    		
	    		iMascota.setImageDrawable(context.getResources().getDrawable(
						R.drawable.mascota_regular));
	    		
	    	} else if (valorAlimentacion >=  LogicaNegocio.PORCENTAJE_ALIMENTACION_MUY_BUENO &&
	    				valorDescanso >=  LogicaNegocio.PORCENTAJE_DESCANSO_MUY_BUENO &&
	    				valorFelicidad >=  LogicaNegocio.PORCENTAJE_FELICIDAD_MUY_BUENO){
	    		
	    		Log.d("GGP", "Dibujo4");
	    		
	    		// With the current thresholds, needs all three at 80 or more, e.g. 80, 95, 100.
	    		iMascota.setImageDrawable(context.getResources().getDrawable(
						R.drawable.mascota_muy_contento));
	    		
	    	} else if (valorAlimentacion >=  LogicaNegocio.PORCENTAJE_ALIMENTACION_BUENO &&
    				valorDescanso >=  LogicaNegocio.PORCENTAJE_DESCANSO_BUENO &&
    				valorFelicidad >=  LogicaNegocio.PORCENTAJE_FELICIDAD_BUENO){
    		
			    		Log.d("GGP", "Dibujo4");
			    		
			    		// All three at least 50 but one under 80: food 60, rest 85, happiness 90
			    		// ends here.
			    		iMascota.setImageDrawable(context.getResources().getDrawable(
			    				R.drawable.mascota_contento));	
			    		
		    } else {
		    		Log.d("GGP", "Dibujo5");
		    		
		    		// Any state with no level under 10 but one under 50 lands here, e.g. 30, 70,
		    		// 70.
		    		iMascota.setImageDrawable(context.getResources().getDrawable(
		    				R.drawable.mascota_normal));
		    
		    }
	    }
	    }

}
