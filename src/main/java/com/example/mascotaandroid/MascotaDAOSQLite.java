/*
 * Stores the three levels in a SQLite table porcentajes, one row per level keyed by ids 1 to 3,
 * and converts between those rows and a Mascota. The first open creates the table filled with
 * 100s. Reads and writes are synchronized on this helper and close the database after each call.
 */
package com.example.mascotaandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MascotaDAOSQLite extends SQLiteOpenHelper implements MascotaDAO{
	
	public MascotaDAOSQLite(Context contexto) {
		
		// Opens the database file named porcentajes at version 1; onUpgrade is empty, so a higher
		// version keeps the existing rows as they are.
		super(contexto,"porcentajes", null, 1); 
	}

	@Override
	public synchronized void actualizarPorcentajes(Mascota mascota) {
		
		SQLiteDatabase bd = getWritableDatabase();
		
		bd.execSQL("UPDATE porcentajes SET porcentaje = " + mascota.getAlimentacion() + " WHERE id = 1");
		bd.execSQL("UPDATE porcentajes SET porcentaje = " + mascota.getDescanso() + " WHERE id = 2");
		bd.execSQL("UPDATE porcentajes SET porcentaje = " + mascota.getFelicidad() + " WHERE id = 3");
		
		bd.close();
	}

	@Override
	public void onCreate(SQLiteDatabase bd) {
		
		Log.d("GGP","Creación de la tabla");
		
		bd.execSQL(
				"CREATE TABLE porcentajes (id INTEGER PRIMARY KEY AUTOINCREMENT, porcentaje INTEGER)");
		
		//Insertamos en la Base de Datos, el estado en que se crea por si al abrir la aplicacion no se tenga ningun estado
		bd.execSQL("INSERT INTO porcentajes VALUES ( 1,100)");
		bd.execSQL("INSERT INTO porcentajes VALUES ( 2,100)");
		bd.execSQL("INSERT INTO porcentajes VALUES ( 3,100)");
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase bd, int oldVersion, int newVersion) {
		
	}

	@Override
	public synchronized Mascota getEstadoMascota() {
		
		Mascota mascota = new Mascota();
		
		SQLiteDatabase bd = getReadableDatabase();
		
		Cursor cursor = bd.rawQuery("SELECT id, porcentaje FROM porcentajes", null);
		
			//Recorremos el cursor hasta que no haya mas registros
		       while(cursor.moveToNext()) {
		        	
		        	// Columna 0: id, columna 1: porcentaje
		        	switch (cursor.getInt(0)) {
					// Each row's id picks the level. Unknown ids are skipped, and a missing row
					// leaves that level at 0, Mascota's field default. The setters also clamp
					// stored values to 0..100.
					case ID_ALIMENTACION: {
						mascota.setAlimentacion(cursor.getInt(1));
						break;
					}
					case ID_DESCANSO:{
						mascota.setDescanso(cursor.getInt(1));
						break;
					}
					case ID_FELICIDAD: {
						mascota.setFelicidad(cursor.getInt(1));
						break;
					}
					default:
						break;
					}

		   
		        }   

		        cursor.close();
		        bd.close();
			return mascota;
		}
}
