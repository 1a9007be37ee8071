package com.example.mascotaandroid;

/*
 * INFORMACION sobre los valores numericos que representan cada tipo de porcentaje:
 * ------------------------------------------------------------------------------------------
 * ALIMENTACION = 1
 * DESCANSO = 2
 * FELICIDAD = 3
 * ------------------------------------------------------------------------------------------
 */
public interface MascotaDAO {

	/**
	 * Row ids of the porcentajes table; the SQLite DAO inserts and updates the rows by these same
	 * numbers.
	 */
	public static final int ID_ALIMENTACION = 1;
	public static final int ID_DESCANSO = 2;
	public static final int ID_FELICIDAD = 3;
	
	
	public Mascota getEstadoMascota();
	public void actualizarPorcentajes(Mascota mascota);

}
