package com.example.mascotaandroid;

import android.app.Activity;
import android.os.Bundle;

/**
 * Pantalla "Acerca de": explica que es la aplicacion.
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
