/*
 * Checks the pet screen opened from the main screen's button. It covers the three shown values,
 * the feed and sleep buttons, and the launch of the game. It also covers live updates from the
 * status service, the receiver's removal, and which image each state picks. States are stored with
 * guardar before a screen opens, and results are read from text views and from LogicaNegocio.
 */
package com.example.mascotaandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;

public class MascotaActivityTest extends PruebaMascota {

	@Test
	public void verMascotaMuestraLosTresEstados() throws Exception {
		// No guardar runs first, so the screen shows the starting state, expected to be 100 for
		// each value.
		MascotaActivity mascota = pulsarYAbrir(main, R.id.buttonVerMascota);

		assertEquals("100", texto(mascota, R.id.textViewDatoAlimentacion));
		assertEquals("100", texto(mascota, R.id.textViewDatoDescanso));
		assertEquals("100", texto(mascota, R.id.textViewDatoFelicidad));
	}

	@Test
	public void alimentarSubeDiezHastaCien() throws Exception {
		guardar(50, 50, 50);
		MascotaActivity mascota = pulsarYAbrir(main, R.id.buttonVerMascota);

		mascota.findViewById(R.id.buttonAlimentar).performClick();
		assertEquals("60", texto(mascota, R.id.textViewDatoAlimentacion));
		// The stored value is changed to 95 while the screen shows 60; one more feed then shows
		// 100, not 105 or 70.
		guardar(95, 50, 50);
		mascota.findViewById(R.id.buttonAlimentar).performClick();
		assertEquals("100", texto(mascota, R.id.textViewDatoAlimentacion));
		assertEquals(100, LogicaNegocio.getEstadoMascota().getAlimentacion());
	}

	@Test
	public void dormirSubeElDescansoNoLoTomaDeLaComida() throws Exception {
		guardar(20, 80, 50);
		MascotaActivity mascota = pulsarYAbrir(main, R.id.buttonVerMascota);

		mascota.findViewById(R.id.buttonDormir).performClick();
		// Descanso rises by 10, from 80 to 90, while alimentacion stays at 20.
		assertEquals("90", texto(mascota, R.id.textViewDatoDescanso));
		assertEquals(90, LogicaNegocio.getEstadoMascota().getDescanso());
		assertEquals(20, LogicaNegocio.getEstadoMascota().getAlimentacion());
	}

	@Test
	public void jugarAbreLaPantallaDeJuego() throws Exception {
		MascotaActivity mascota = pulsarYAbrir(main, R.id.buttonVerMascota);

		mascota.findViewById(R.id.buttonJugar).performClick();
		// Only the started intent is checked; the game activity itself is not built.
		assertEquals(JugarActivity.class.getName(),
				shadowOf(mascota).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void elServicioActualizaLaPantallaAbierta() throws Exception {
		MascotaActivity mascota = pulsarYAbrir(main, R.id.buttonVerMascota);

		// One tick lowers each 100 by one; the service's broadcast must reach the open screen,
		// which then shows 99 and the happiest image.
		assertArrayEquals(new int[] { 99, 99, 99 }, correrServicio(1).get(0));
		assertEquals("99", texto(mascota, R.id.textViewDatoAlimentacion));
		assertEquals("99", texto(mascota, R.id.textViewDatoDescanso));
		assertEquals("99", texto(mascota, R.id.textViewDatoFelicidad));
		assertEquals(R.drawable.mascota_muy_contento, imagen(mascota, R.id.imageViewMascotaEstado));

		// After destroy, no receiver may remain registered for ACTION_RESP.
		abierta.destroy();
		assertTrue(shadowOf(mascota.getApplication()).getReceiversForIntent(
				new Intent(MascotaActivity.ReceptorActualizacionEstado.ACTION_RESP)).isEmpty());
	}

	@Test
	public void laImagenSigueLaPrioridadDeLosEstados() throws Exception {
		MascotaActivity mascota = pulsarYAbrir(main, R.id.buttonVerMascota);
		// Each row is alimentacion, descanso, felicidad, the same order as the service's "estado"
		// extra. For example {5,5,90} expects the sleeping image despite high felicidad, while
		// {90,40,90} expects the normal image.
		int[][] estados = { { 5, 5, 90 }, { 5, 90, 90 }, { 90, 90, 5 }, { 90, 60, 85 }, { 90, 40, 90 } };
		int[] imagenes = { R.drawable.mascota_durmiendo, R.drawable.mascota_regular, R.drawable.mascota_regular,
				R.drawable.mascota_contento, R.drawable.mascota_normal };

		for (int k = 0; k < estados.length; k++) {
			Intent i = new Intent(MascotaActivity.ReceptorActualizacionEstado.ACTION_RESP);
			i.addCategory(Intent.CATEGORY_DEFAULT);
			i.putExtra("estado", estados[k]);
			mascota.sendBroadcast(i);
			// sendBroadcast delivers through the main looper, so idle runs the receiver before the
			// image is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("estado " + k, imagenes[k], imagen(mascota, R.id.imageViewMascotaEstado));
		}
	}
}
