package com.example.mascotaandroid;

import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Base de las pruebas: abre la pantalla principal, como al arrancar la app, y desde ella las demas
 * pantallas con sus botones.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaMascota {

	MainActivity main;
	/** Controlador de la ultima pantalla abierta con pulsarYAbrir. */
	ActivityController<?> abierta;

	@Before
	public void abrirPrincipal() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Pulsa el boton y abre la actividad que este lanza. */
	@SuppressWarnings("unchecked")
	<T extends Activity> T pulsarYAbrir(Activity desde, int boton) throws Exception {
		desde.findViewById(boton).performClick();
		Intent i = shadowOf(desde).getNextStartedActivity();
		abierta = Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup();
		return (T) abierta.get();
	}

	void guardar(int alimentacion, int descanso, int felicidad) {
		Mascota m = new Mascota();
		m.setAlimentacion(alimentacion);
		m.setDescanso(descanso);
		m.setFelicidad(felicidad);
		new MascotaDAOSQLite(main).actualizarPorcentajes(m);
	}

	/** Un proceso nuevo: ninguna pantalla ha inicializado LogicaNegocio. */
	static void procesoNuevo() throws Exception {
		Field dao = LogicaNegocio.class.getDeclaredField("mascotaDAO");
		dao.setAccessible(true);
		dao.set(null, null);
	}

	ShadowNotificationManager notificaciones() {
		return shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	static String texto(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static int imagen(Activity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Ejecuta el servicio de estado durante los ticks dados y devuelve los estados que emitio. */
	static List<int[]> correrServicio(int ticks) {
		ServicioDePrueba servicio = Robolectric.setupService(ServicioDePrueba.class);
		servicio.ticks = ticks;
		assertThrows(Parada.class, () -> servicio.onHandleIntent(null));
		shadowOf(Looper.getMainLooper()).idle();
		return servicio.estados;
	}

	static class Parada extends RuntimeException {
	}

	/** El bucle del servicio no acaba nunca: esta subclase lo corta tras unos ticks. */
	public static class ServicioDePrueba extends ServicioEstadoMascota {
		int ticks;
		final List<int[]> estados = new ArrayList<>();

		@Override
		public void sendBroadcast(Intent intent) {
			super.sendBroadcast(intent);
			estados.add(intent.getIntArrayExtra("estado"));
			if (estados.size() == ticks) {
				throw new Parada();
			}
		}
	}
}
