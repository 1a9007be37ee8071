/*
 * Checks the status service through PruebaMascota.correrServicio, which runs its loop for a given
 * number of broadcasts. The tests cover how each tick lowers the stored values, the three alerts,
 * the removal of an alert, and the service running after boot without any screen opened.
 */
package com.example.mascotaandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;

public class ServicioEstadoMascotaTest extends PruebaMascota {

	@Test
	public void cadaTickBajaLosEstadosYLosEmite() {
		guardar(100, 50, 1);
		List<int[]> estados = correrServicio(3);

		// Each tick lowers every value by one without going below zero: felicidad 1 becomes 0 and
		// stays 0, while alimentacion ends at 97 after three ticks.
		assertArrayEquals(new int[] { 99, 49, 0 }, estados.get(0));
		assertArrayEquals(new int[] { 97, 47, 0 }, estados.get(2));
		assertEquals(97, LogicaNegocio.getEstadoMascota().getAlimentacion());
	}

	@Test
	public void lasTresAlertasAbrenLaMascota() {
		guardar(5, 5, 5);
		correrServicio(1);

		String[][] textos = { { "Tengo hambre!", "Dale de comer a tu mascota" },
				{ "Tengo sueño!", "Pon tu mascota a descansar" }, { "Me aburro!", "Juega con tu mascota" } };
		// Notification ids 1, 2 and 3 map to hunger, sleep and boredom, in the order of textos.
		for (int id = 1; id <= 3; id++) {
			Notification n = notificaciones().getNotification(id);
			assertEquals(textos[id - 1][0], n.tickerText);
			assertEquals("\"" + textos[id - 1][0] + "\"", n.extras.getCharSequence(Notification.EXTRA_TITLE));
			assertEquals(textos[id - 1][1], n.extras.getCharSequence(Notification.EXTRA_TEXT));
			assertEquals(R.drawable.ic_notificacion, n.icon);
			assertEquals(Notification.DEFAULT_VIBRATE, n.defaults);
			assertEquals(MascotaActivity.class.getName(),
					shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		}
	}

	@Test
	public void nueveAvisaYDiezRetiraElAviso() {
		// After one tick, alimentacion 10 becomes 9, which posts one alert; the 11s become 10 and
		// post none.
		guardar(10, 11, 11);
		correrServicio(1);
		assertEquals(1, notificaciones().size());

		// Here alimentacion 11 drops only to 10, which must cancel alert 1.
		guardar(11, 11, 11);
		correrServicio(1);
		assertNull(notificaciones().getNotification(1));
	}

	@Test
	public void alArrancarElMovilElServicioFuncionaSinAbrirPantallas() throws Exception {
		procesoNuevo();
		// The main screen already started the service, so this is cleared to make the next started
		// service come only from the boot broadcast.
		shadowOf(main.getApplication()).clearStartedServices();

		main.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(ServicioEstadoMascota.class.getName(),
				shadowOf(main.getApplication()).getNextStartedService().getComponent().getClassName());
		// With the DAO cleared, the service still reads the stored 100s and emits 99 for each.
		assertArrayEquals(new int[] { 99, 99, 99 }, correrServicio(1).get(0));
	}
}
