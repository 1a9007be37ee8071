/*
 * Checks the orientation-driven game screen. Each test stores felicidad 50, adds a fake
 * orientation sensor, and opens the game through the main and pet screens. It then feeds readings
 * whose second value is the angle. Assertions read the shared state through LogicaNegocio and
 * compare the message text and the image resource.
 */
package com.example.mascotaandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

public class JugarActivityTest extends PruebaMascota {

	private ShadowSensorManager sensores;
	private Sensor orientacion = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
	private JugarActivity jugar;

	@Before
	public void abrirJuego() throws Exception {
		guardar(100, 100, 50);
		sensores = shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE));
		// The sensor is added before the game screen is built, which is the order this setup
		// keeps.
		sensores.addSensor(orientacion);
		MascotaActivity mascota = pulsarYAbrir(main, R.id.buttonVerMascota);
		jugar = pulsarYAbrir(mascota, R.id.buttonJugar);
	}

	private SensorEvent lectura(float y) {
		// Only index 1 carries the angle; the other two values stay zero.
		return SensorEventBuilder.newBuilder(orientacion, new float[] { 0, y, 0 }).build();
	}

	private void girar(float y) {
		sensores.sendSensorEventToListeners(lectura(y));
	}

	@Test
	public void girarElMovilAlegraALaMascota() {
		assertTrue(sensores.hasListener(jugar, orientacion));

		// From 50, readings of 10 then 20 are expected to add exactly one point, giving 51.
		girar(10);
		girar(20);
		assertEquals(51, LogicaNegocio.getEstadoMascota().getFelicidad());
		assertEquals("Felicidad aumentando! sigue girando! ", texto(jugar, R.id.textViewMensaje));
		assertEquals(R.drawable.mascota_contento, imagen(jugar, R.id.imageViewMascota));

		// abierta is the game's controller here, because it was the last screen opened; pausing it
		// must drop the listener.
		abierta.pause();
		assertFalse(sensores.hasListener(jugar));
	}

	@Test
	public void lecturaIgualOSaltoGrandeNoSuman() {
		// Two equal readings, and then a jump from 10 to 70, are both expected to leave felicidad
		// at 50.
		girar(10);
		girar(10);
		assertEquals(R.drawable.mascota_normal, imagen(jugar, R.id.imageViewMascota));
		girar(70);
		assertEquals(50, LogicaNegocio.getEstadoMascota().getFelicidad());
	}

	@Test
	public void alLlegarACienSeGanaYElJuegoPara() {
		// 99 plus one step reaches 100, which the test expects to win the game and stop listening.
		guardar(100, 100, 99);
		girar(10);
		girar(20);

		assertEquals("Conseguido! tu mascota está contenta!", texto(jugar, R.id.textViewMensaje));
		assertEquals(R.drawable.mascota_muy_contento, imagen(jugar, R.id.imageViewMascota));
		assertFalse(sensores.hasListener(jugar));

		guardar(100, 100, 90);
		// Calling onSensorChanged directly bypasses the removed listener; after a win the stored
		// 90 must stay unchanged.
		jugar.onSensorChanged(lectura(30));
		assertEquals(90, LogicaNegocio.getEstadoMascota().getFelicidad());
		assertEquals(R.drawable.mascota_muy_contento, imagen(jugar, R.id.imageViewMascota));
	}

	@Test
	public void trasCerrarseElProcesoLaMascotaYElJuegoVuelvenSinLaPrincipal() throws Exception {
		// procesoNuevo clears the static DAO, so each screen is built without MainActivity having
		// run in this process.
		procesoNuevo();
		MascotaActivity mascota = Robolectric.buildActivity(MascotaActivity.class).setup().get();
		assertEquals("50", texto(mascota, R.id.textViewDatoFelicidad));

		procesoNuevo();
		jugar = Robolectric.buildActivity(JugarActivity.class).setup().get();
		jugar.onSensorChanged(lectura(10));
		jugar.onSensorChanged(lectura(20));
		assertEquals(51, LogicaNegocio.getEstadoMascota().getFelicidad());
	}
}
