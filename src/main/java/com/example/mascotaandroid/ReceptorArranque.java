package com.example.mascotaandroid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceptorArranque extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Starts the state service from this receiver without opening any screen, so the DAO its
		// ticks use is set here.
		LogicaNegocio.inicializaBD(context);
		context.startService(new Intent(context, ServicioEstadoMascota.class));
		
	}


}
