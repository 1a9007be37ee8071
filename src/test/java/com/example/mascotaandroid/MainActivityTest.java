/*
 * Checks the main screen as PruebaMascota opens it: its three buttons, the status service it
 * starts, and the settings item in its toolbar menu. It also checks the settings and about screens
 * that its buttons open.
 */
package com.example.mascotaandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

public class MainActivityTest extends PruebaMascota {

	@Test
	public void arrancaConSusBotonesElServicioYElMenu() {
		assertEquals("Ver mascota", texto(main, R.id.buttonVerMascota));
		assertEquals("Configuración", texto(main, R.id.buttonConfiguracion));
		assertEquals("Acerca de", texto(main, R.id.buttonAbout));
		// getNextStartedService returns the intent the activity started, which proves opening the
		// main screen starts ServicioEstadoMascota.
		assertEquals(ServicioEstadoMascota.class.getName(),
				shadowOf(main).getNextStartedService().getComponent().getClassName());
		Toolbar barra = (Toolbar) main.findViewById(R.id.action_bar);
		assertNotNull(barra.getMenu().findItem(R.id.action_settings));
	}

	@Test
	public void desmarcarNotificacionesEnConfiguracionQuitaLasAlertas() throws Exception {
		Preferencias preferencias = pulsarYAbrir(main, R.id.buttonConfiguracion);
		shadowOf(preferencias.getListView()).clickFirstItemContainingText("Notificaciones");
		// The default of true means the assertion passes only if the click stored false under
		// "notificaciones".
		assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("notificaciones", true));

		// Values of 5 raise all three alerts in ServicioEstadoMascotaTest; with the preference
		// off, one tick must post none.
		guardar(5, 5, 5);
		correrServicio(1);
		assertEquals(0, notificaciones().size());
	}

	@Test
	public void aboutMuestraQueEsLaApp() throws Exception {
		About about = pulsarYAbrir(main, R.id.buttonAbout);
		ViewGroup contenido = (ViewGroup) about.findViewById(android.R.id.content);
		// The first child of the content frame is the root of the about layout, expected to be a
		// TextView showing about_texto.
		assertEquals(main.getString(R.string.about_texto), ((TextView) contenido.getChildAt(0)).getText());
	}
}
