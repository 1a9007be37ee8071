package com.example.mascotaandroid;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Play screen: each change in the orientation sensor's Y value (pitch) counts as movement and
 * raises happiness by one point until it reaches 100.
 */
public class JugarActivity extends Activity implements SensorEventListener {

	private TextView tMensaje;
	
	// Variable para mostrar el estado de la mascota
	private ImageView iMascota;

	private float valorAnterior;
	/**
	 * False until the first reading arrives; that reading becomes its own baseline, so it never
	 * counts as movement.
	 */
	private boolean hayValorAnterior = false;

	/**
	 * Set to false once happiness reaches 100; later sensor events are only logged.
	 */
	private boolean juegoActivo = true;

	// Sensores
	SensorManager mSensorManager;

	public void onCreate(Bundle savedInstanceState) {

		Log.d("GGP", "JugarActividad: onCreate");

		super.onCreate(savedInstanceState);
		setContentView(R.layout.jugar);

		// Al volver tras cerrarse el proceso, MainActivity no ha inicializado LogicaNegocio
		LogicaNegocio.inicializaBD(getApplicationContext());

		// Referenciamos la etiqueta
		tMensaje = (TextView) findViewById(R.id.textViewMensaje);

		// Referenciamos la imagen
		iMascota = (ImageView) findViewById(R.id.imageViewMascota);
		
		// Obtenemos el gestor de sensores
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

	}

	protected void onPause() {
		super.onPause();

		Log.d("GGP", "JugarActividad: onPause");

		// Unregistering here stops readings while the screen is hidden; onResume registers again.
		desactivarSensores();
	}

	protected void onResume() {
		super.onResume();

		Log.d("GGP", "JugarActividad: onResume");

		// Registers again on every resume, even after the game has ended; events then arrive, but
		// juegoActivo keeps them from changing anything.
		activarSensores();
	}

	public void onSensorChanged(SensorEvent event) { // Cada vez que hay un cambio en el sensor se ejecuta este codigo

		if (juegoActivo) {

			Log.d("GGP", "JugarActividad: onSensonChanged");

			// Valor de movimiento (Eje Y del sensor)

			float valor = event.values[1];

			// Si es la primera vez que llega un valor lo suponemos como valor anterior y no se mueve, ese valor sera el valor anterior para poder comparar
			
			if (!hayValorAnterior) {
				hayValorAnterior = true;

				valorAnterior = valor;

			}

			Log.d("GGP", "SENSOR: valor=" + valor + " valorAnterior="
					+ valorAnterior);

			// Exact float comparison: any change, however small, counts as movement, and a
			// repeated identical value shows the normal image.
			if (valor != valorAnterior) { // Ha movido el movil, aumentamos la felicidad
							
				// Actualizamos imagen de la mascota; si se gana, pararJuego la cambia despues
				iMascota.setImageDrawable(getResources().getDrawable(R.drawable.mascota_contento));
				aumentarFelicidad(valor);

			} else {//Ha dejado de mover. seria como stop, para que se de cuenta de la diferencia
				
				iMascota.setImageDrawable(getResources().getDrawable(R.drawable.mascota_normal));
			}

			// Must stay after aumentarFelicidad, which reads valorAnterior as the previous reading
			// to compute the difference.
			valorAnterior = valor;

		} else { //Si ha llegado a la puntuacion maxima, juego.activo = false y se para el juego
			Log.d("GGP", "Juego no activo");
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * The difference is truncated to int before the check, e.g. 12.7 - 3.2 = 9.5 becomes 9. A
	 * change under 1 becomes 0 and still adds a point; differences over 50 add nothing.
	 */
	private void aumentarFelicidad(float valor) { //Cada vez que movemos el movil, se aumenta la felicidad en uno. 
												// Hay que tomar el valor absoluto para que un movimiento negativo sea positivo
												// LLegado a 100 de felicidad, se para el juego

		// Pasamos la diferencia del valor anterior a un int
		int valorDiferencia = (int) (valor - valorAnterior);

		// Como la diferencia puede ser negativa, nos quedamos con el valor absoluto)
		if (valorDiferencia < 0) { //Si se ha restado, multiplicamos por -1 para que sea posivo.
			valorDiferencia = valorDiferencia * -1; 
		}
		
		// Si la diferencia es muy grande, se está moviendo mucho, y no se aumenta porque creemos que los pequeños movimientos son mejor que los muy fuertes
		if (valorDiferencia <= 50) {

			// Aumentamos la felicidad de la mascota
			int valorAumentoFelicidad = 1; //Asi, aumentos de uno en uno
			
			int felicidadValor = LogicaNegocio.jugar(valorAumentoFelicidad);
			
			Log.d("GGP", "Felicidad actual: " + felicidadValor);
			
			// Mostramos el mensaje de que la felicidad aumenta
			tMensaje.setText("Felicidad aumentando! sigue girando! ");
			
			// Equality works because setFelicidad caps at 100, so steps of +1 land exactly on 100.
			if (felicidadValor == 100) {
				
				// Teminamos el juego
				pararJuego();
			}
		}
		
	}

	private void pararJuego() {

			juegoActivo = false;
			
			iMascota.setImageDrawable(getResources().getDrawable(R.drawable.mascota_muy_contento));
			
			tMensaje.setText("Conseguido! tu mascota está contenta!");
			
			// Paramos los sensores
			desactivarSensores();

	}

	private void activarSensores() {
		
		Log.d("GGP", "JugarActividad: activarSensores");
		
		// If the device lists no orientation sensor, no listener is registered and the game gets
		// no events.
		List<Sensor> listSensors = mSensorManager
				.getSensorList(Sensor.TYPE_ORIENTATION);
		
		if (!listSensors.isEmpty()) {
			Sensor orientationSensor = listSensors.get(0);

			mSensorManager.registerListener(this, orientationSensor,
					SensorManager.SENSOR_DELAY_GAME);
			
			Log.d("GGP", "SENSORES ACTIVADOS");
		}

	}

	private void desactivarSensores() {
		Log.d("GGP", "JugarActividad: desactivarSensores");
		
		mSensorManager.unregisterListener(this);
		
		Log.d("GGP", "SENSORES DESACTIVADOS");
	}

}
