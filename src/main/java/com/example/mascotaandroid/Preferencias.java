package com.example.mascotaandroid;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Pantalla de configuracion: la preferencia "notificaciones" la lee LogicaNegocio antes de lanzar
 * las alertas.
 */
public class Preferencias extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferencias);
	}
}
