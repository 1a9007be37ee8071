package com.example.mascotaandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void arrancaConSusBotonesElServicioYElMenu() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);

		assertEquals("Ver mascota", ((Button) main.findViewById(R.id.buttonVerMascota)).getText().toString());
		assertEquals("Configuración", ((Button) main.findViewById(R.id.buttonConfiguracion)).getText().toString());
		assertEquals("Acerca de", ((Button) main.findViewById(R.id.buttonAbout)).getText().toString());
		assertEquals(ServicioEstadoMascota.class.getName(),
				shadowOf(main).getNextStartedService().getComponent().getClassName());
		Toolbar barra = (Toolbar) main.findViewById(R.id.action_bar);
		assertNotNull(barra.getMenu().findItem(R.id.action_settings));
	}
}
