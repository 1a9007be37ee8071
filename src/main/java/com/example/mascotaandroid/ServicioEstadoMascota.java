package com.example.mascotaandroid;

import android.app.IntentService;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

/**
 * The single intent never finishes. Every tick it lowers the states, updates alerts and broadcasts
 * the new values.
 */
public class ServicioEstadoMascota extends IntentService {
	
	// 5000 ms per tick with a drop of 1 per tick: a state falls from 100 to 0 in 100 ticks,
	// about 500 s, and alerts at 9 after 91 ticks.
	private static int MILISEGUNDOS_INTERVALO_TIEMPO = 5000;
	
	public ServicioEstadoMascota() {
		super("ServicioEstadoMascota");

	}

	@Override
	protected void onHandleIntent(Intent intent) {
		
		Log.d("GGP","ServicioEstadoMascota: Hemos arrancado el servicio");
		
		// The loop never exits, so this worker thread stays busy and further start intents stay
		// queued.
		while(true) {
			
			// Esperamos el intervalo de tiempo fijado
		SystemClock.sleep(MILISEGUNDOS_INTERVALO_TIEMPO);
			 				
		//Cuando hayan pasado los segundos establecidos se realizan las siguientes acciones: 
		Mascota mascota = LogicaNegocio.haPasadoIntervaloDeTiempo(this);
		
			// Creamos intent de la actualizacion del estado
			
		Intent i = new Intent();
		
		i.setAction("com.example.mascotaandroid.intent.action.RESPUESTA_ACTUALIZACION_ESTADO");
		
		i.addCategory(Intent.CATEGORY_DEFAULT);
		
		// Order must match ReceptorActualizacionEstado: 0 alimentacion, 1 descanso, 2 felicidad.
		int[] estado = new int[3];
		
		// Colocamos los respuestas de actualizacion en el intent
		
		 estado[0] = mascota.getAlimentacion();
		 estado[1] = mascota.getDescanso();
		 estado[2] = mascota.getFelicidad();
		 
		 i.putExtra("estado", estado);
		
		// Enviamos intent broadcast
		sendBroadcast(i);
		
		}
	}

}
