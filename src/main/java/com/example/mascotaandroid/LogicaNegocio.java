package com.example.mascotaandroid;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Static layer over MascotaDAO. inicializaBD must run first; every other method dereferences
 * mascotaDAO and the notification manager it sets.
 */
public class LogicaNegocio {
	
	private static MascotaDAO mascotaDAO;

	private static Mascota mascota;

	//Porcentajes por debajo de los cuales se lanza una alerta
	public static int PORCENTAJE_ALERTA_ALIMENTACION = 10;
	public static int PORCENTAJE_ALERTA_DESCANSO = 10;
	public static int PORCENTAJE_ALERTA_FELICIDAD = 10;
	
	/**
	 * Porcentaje para considerara un estado "bueno"
	 */
	public static int PORCENTAJE_ALIMENTACION_BUENO = 50;
	public static int PORCENTAJE_DESCANSO_BUENO = 50;
	public static int PORCENTAJE_FELICIDAD_BUENO = 50;
	
	/**
	 * Porcentaje para considerar un estado "muy bueno""
	 */
	public static int PORCENTAJE_ALIMENTACION_MUY_BUENO = 80;
	public static int PORCENTAJE_DESCANSO_MUY_BUENO = 80;
	public static int PORCENTAJE_FELICIDAD_MUY_BUENO = 80;
	
	
	// Variables para la gestion de notificaciones

	private static final int ID_NOTIFICACION_ALERTA_ALIMENTACION = 1;

	/**
	 * One fixed ID per state: notify with the same ID replaces the shown alert instead of
	 * stacking, and cancel removes only that state's alert.
	 */
	private static final int ID_NOTIFICACION_ALERTA_DESCANSO = 2;

	private static final int ID_NOTIFICACION_ALERTA_FELICIDAD = 3;
	
	private static NotificationManager notificationManager;
	
	private static final int AUMENTO_ALIMENTAR = 10;
	private static final int AUMENTO_DORMIR = 10;
	
	/**
	 * Replaces both static references on each call; MainActivity, MascotaActivity and JugarActivity
	 * call it on every onCreate.
	 */
	public static void inicializaBD(Context contexto) {
		mascotaDAO = new MascotaDAOSQLite(contexto);
		
		notificationManager = (NotificationManager) contexto.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	/**
	 * Devuelve el estado de la mascota 
	 * @return estado de la mascota en un objeto Mascota
	 */
	public static Mascota getEstadoMascota(){
		return mascotaDAO.getEstadoMascota();
	}
	
	
	/**
	 * Se ha pasado un intervalo de tiempo, se actualiza el estado de la mascota y lanza las notificaciones 
	 * que sean necesarias
	 */
	public static Mascota haPasadoIntervaloDeTiempo(Context context) {	
		
		Log.d("GGP", "LogicaNegocio: haPasadoIntervaloDeTiempo");
		
		// Order matters: alerts are checked on the already reduced values, and those same values
		// are written back. E.g. happiness 10 drops to 9 on this tick, and 9 < 10 raises the
		// alert.
		mascota = mascotaDAO.getEstadoMascota(); // Obtenemos el objeto Mascota con sus porcentajes
		mascota.reducirEstados(); // Restamos a cada estado un porcentajeReducion
		
		// Lanzamos notificaciones correspondientes
		lanzarNotificacionesEstado(mascota, context);
		
		// Escribimos los valores actualizados en BD
		actualizarEstado(mascota);
		
		return mascota;
	}
	
	
	/**
	 * Lanza las notificaciones necesarias en base al estado de la mascota
	 * @param mascota
	 */
	private static void lanzarNotificacionesEstado(Mascota mascota, Context context) {
		
		// Solo si el usuario ha habilitado las notificaciones
		if ( PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notificaciones", true) ) {
			

			// Lanzamos notificacion de alarma si es necesario respecto a la ALIMENTACION
			if (mascota.getAlimentacion() < PORCENTAJE_ALERTA_ALIMENTACION) {
				// Alerts only strictly below the threshold: at 10 there is none, at 9 there is
				// one. Repeating the alert every tick just refreshes the same notification.
				Notification notificationAlimentacion = new Notification(
						R.drawable.ic_notificacion, "Tengo hambre!",
						System.currentTimeMillis());
				
				// Al hacer click se lanzará la activity que permite dar de comer a la mascota
				
				PendingIntent intencionPendiente = PendingIntent.getActivity(
						context, 0,
						new Intent(context, MascotaActivity.class), 0);
				notificationAlimentacion = Notification.Builder.recoverBuilder(context, notificationAlimentacion)
						.setContentTitle("\"Tengo hambre!\"").setContentText("Dale de comer a tu mascota")
						.setContentIntent(intencionPendiente).build();
	
				// Only vibration is taken from the defaults; no sound or lights are set.
				notificationAlimentacion.defaults = Notification.DEFAULT_VIBRATE;
	
				// Lanzamos la notificacion con el id correspondiente
				notificationManager.notify(ID_NOTIFICACION_ALERTA_ALIMENTACION,
						notificationAlimentacion);
			} else { // Hay que retirar la notificacion si es que ha pasado el umbral y ya la ha realizado el usuario
				// Runs on every tick while the value is at or above the threshold, removing an
				// alert shown earlier.
				notificationManager.cancel(ID_NOTIFICACION_ALERTA_ALIMENTACION);
			}
			
			// Lanzamos notificacion de alarma si es necesario respecto al DESCANSO
			if (mascota.getDescanso() < PORCENTAJE_ALERTA_DESCANSO) {
				Notification notificationDescanso = new Notification(
						R.drawable.ic_notificacion, "Tengo sueño!",
						System.currentTimeMillis());
	
				PendingIntent intencionPendiente = PendingIntent.getActivity(
						context, 0,
						new Intent(context, MascotaActivity.class), 0);
				notificationDescanso = Notification.Builder.recoverBuilder(context, notificationDescanso)
						.setContentTitle("\"Tengo sueño!\"").setContentText("Pon tu mascota a descansar")
						.setContentIntent(intencionPendiente).build();
	
				notificationDescanso.defaults = Notification.DEFAULT_VIBRATE;
	
				// Lanzamos la notificacion con el id correspondiente
				notificationManager.notify(ID_NOTIFICACION_ALERTA_DESCANSO,
						notificationDescanso);
			} else { // Hay que retirar la notificacion si es que ha pasado el umbral y ya la ha realizado el usuario
				notificationManager.cancel(ID_NOTIFICACION_ALERTA_DESCANSO);
			}
			
			// Lanzamos notificacion de alarma si es necesario respecto a la FELICIDAD (juegos)
			if (mascota.getFelicidad() < PORCENTAJE_ALERTA_FELICIDAD) {
				Notification notificationFelicidad = new Notification(
						R.drawable.ic_notificacion, "Me aburro!",
						System.currentTimeMillis());
				
				// Lanzamos la activity de la mascota, desde la que se puede jugar
				PendingIntent intencionPendiente = PendingIntent.getActivity(
						context, 0,
						new Intent(context, MascotaActivity.class), 0);
				notificationFelicidad = Notification.Builder.recoverBuilder(context, notificationFelicidad)
						.setContentTitle("\"Me aburro!\"").setContentText("Juega con tu mascota")
						.setContentIntent(intencionPendiente).build();
	
				notificationFelicidad.defaults = Notification.DEFAULT_VIBRATE;
	
				// Lanzamos la notificacion con el id correspondiente
				notificationManager.notify(ID_NOTIFICACION_ALERTA_FELICIDAD,
						notificationFelicidad);
			}else { // Hay que retirar la notificacion si es que ha pasado el umbral y ya la ha realizado el usuario
				notificationManager.cancel(ID_NOTIFICACION_ALERTA_FELICIDAD);
			}
		}
	}

	
	/**
	 * Darle de comer a la mascota
	 */
	public static void alimentar() {
		// Reads fresh state from the database rather than the cached static field, so drops the
		// service saved since the last call are kept.
		mascota = mascotaDAO.getEstadoMascota();
		
		// The setter caps the value, e.g. 95 + 10 is stored as 100.
		mascota.setAlimentacion( mascota.getAlimentacion() + AUMENTO_ALIMENTAR);
		
		// Actualizar la info en la bd
		actualizarEstado(mascota);
	}
	

	/**
	 * Hace dormir a la mascota
	 */
	public static void dormir() {
		mascota = mascotaDAO.getEstadoMascota();
		
		// Aumento el descanso en AUMENTO_DORMIR; el setter lo limita a 100
		mascota.setDescanso( mascota.getDescanso() + AUMENTO_DORMIR);
		
		// Actualizar la info en la bd
		actualizarEstado(mascota);
		
	}
	
	/**
	 * Zero or negative amounts leave happiness unchanged but still write all states. Returns the
	 * stored value, within 0..100.
	 */
	public static int jugar(int valorAumentar) {
		mascota = mascotaDAO.getEstadoMascota();
		
		Log.d("GGP","    felicidad antes de cambiar: " + mascota.getFelicidad());
		
		//Aumentamos la felicidad a partir del movimiento del movil que nos proporciona el sensor
		if (valorAumentar > 0) { 
			Log.d("GGP","       aumentamos en +" + valorAumentar);
			mascota.setFelicidad( mascota.getFelicidad() +valorAumentar);
		}
		
		// Actualizar la info en la bd
		actualizarEstado(mascota);
		
		Log.d("GGP","    felicidad antes de cambiar: " + mascota.getFelicidad());
		
		// Devolvemos la felicidad que le queda a la mascota
		return mascota.getFelicidad();
	}
	

	
	/**
	 * Actualiza los porcentajes de una mascota en la bd
	 * 
	 * @param mascota - en esta clase estan los porcentajes (id-valor)
	 */
	private static void actualizarEstado(Mascota mascota) {
		// Writes all three states, not only the one that changed.
		mascotaDAO.actualizarPorcentajes(mascota);		
	}
}
