/*
 * Starts the app under Robolectric the way the launcher would and prints the visible screen as
 * text. arrancar resolves the launch intent's activity class, then builds and shows that activity.
 * escribir then walks its view tree depth-first, printing each visible text view and bracketing
 * buttons.
 */
package com.example.mascotaandroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Arranque de la app bajo Robolectric (no forma parte de las pruebas): abre la actividad lanzadora
 * como lo haria Android y escribe lo que muestra la pantalla.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

	@Test
	@SuppressWarnings("unchecked")
	public void arrancar() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launch intent names the activity only by class name, so the class is loaded by
		// reflection; the unchecked cast is what the annotation suppresses.
		Class<Activity> clase = (Class<Activity>) Class.forName(i.getComponent().getClassName());
		Activity pantalla = Robolectric.buildActivity(clase, i).setup().visible().get();
		escribir(pantalla.getWindow().getDecorView());
	}

	private static void escribir(View v) {
		// Returning here ends the recursion, so every child of a hidden group is skipped even when
		// that child is visible itself.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			String texto = ((TextView) v).getText().toString();
			// Button extends TextView, so buttons pass the check above and are told apart only
			// here: a button reading "OK" prints as "[ OK ]".
			System.out.println(v instanceof Button ? "[ " + texto + " ]" : texto);
		}
		if (v instanceof ViewGroup) {
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
				escribir(((ViewGroup) v).getChildAt(k));
			}
		}
	}
}
