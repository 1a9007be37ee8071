/*
 * Declares an empty public class with no fields or methods.
 */
package com.example.mascotaandroid;

public class AccionesSensores {
}
