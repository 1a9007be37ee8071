/*
 * Holds three levels for food, rest and happiness, each kept within 0 to 100. Setters clamp any
 * input to that range, and reducirEstados lowers each level by PORCENTAJE_REDUCIR without going
 * below zero.
 */
package com.example.mascotaandroid;

public class Mascota {

	private int alimentacion;
	private int descanso;
	private int felicidad;
	
	static private int PORCENTAJE_REDUCIR = 1;

	public int getAlimentacion() {
		return alimentacion;
	}

	/**
	 * Clamps before storing: 105 becomes 100, -5 becomes 0.
	 */
	public void setAlimentacion(int alimentacion) {
		if ( alimentacion > 100) alimentacion = 100;
		else if ( alimentacion < 0 ) alimentacion = 0;
		
		this.alimentacion = alimentacion;
	}

	public int getDescanso() {
		return descanso;
	}

	public void setDescanso(int descanso) {
		if ( descanso > 100) descanso = 100;
		else if ( descanso < 0 ) descanso = 0;
		
		this.descanso = descanso;
	}

	public int getFelicidad() {
		return felicidad;
	}

	public void setFelicidad(int felicidad) {
		if ( felicidad > 100) felicidad = 100;
		else if ( felicidad < 0 ) felicidad = 0;
		
		this.felicidad = felicidad;
	}

	/**
	 * Skips levels already at 0; with the current step of 1, a level of 1 drops to 0 and then
	 * stays there.
	 */
	public void reducirEstados() {
		if (alimentacion > 0) {
			alimentacion -= PORCENTAJE_REDUCIR;
			if (alimentacion <= 0) {
				alimentacion = 0;
			}
		}
		if (descanso > 0) {
			descanso -= PORCENTAJE_REDUCIR;
			if (descanso <= 0) {
				descanso = 0;
			}
		}
		if (felicidad > 0) {
			felicidad -= PORCENTAJE_REDUCIR;
			if (felicidad <= 0) {
				felicidad = 0;
			}
		}
	}

}
