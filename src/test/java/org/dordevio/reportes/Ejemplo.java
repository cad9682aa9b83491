/*
 * Builds two-row title and certificate lists and a one-row deleted-titles list, gives each to a
 * Reportes with option 3 together with its header list, and writes the generated workbook to the
 * path in the first argument. Every row is a map from header text to value made by fila. All the
 * setters run before generaWorkbook, which reads the lists they stored.
 */
package org.dordevio.reportes;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * Ejemplo de uso (no es una prueba): genera el reporte general (opción 3) y lo escribe en el
 * archivo .xlsx indicado como argumento.
 */
public class Ejemplo {

	public static void main(String[] args) throws Exception {
		List encabezadoTitulos = Arrays.asList("Folio", "Alumno", "Estatus");
		List titulos = new ArrayList();
		titulos.add(fila(encabezadoTitulos, "T-001", "Ana López", "EMITIDO"));
		titulos.add(fila(encabezadoTitulos, "T-002", "Luis Pérez", "CANCELADO EN PRODUCTIVO"));

		List encabezadoCertificados = Arrays.asList("Folio", "Alumno", "Movimiento");
		List certificados = new ArrayList();
		certificados.add(fila(encabezadoCertificados, "C-101", "María Ruiz", "Registrado"));
		certificados.add(fila(encabezadoCertificados, "C-102", "Jorge Díaz", "Eliminado por el usuario"));

		List encabezadoEliminados = Arrays.asList("Folio", "Fecha");
		List eliminados = new ArrayList();
		eliminados.add(fila(encabezadoEliminados, "T-000", "2026-01-15"));

		Reportes reportes = new Reportes(3);
		reportes.setListaTitulos(titulos, encabezadoTitulos);
		reportes.setListaMovEliminados(eliminados, encabezadoEliminados);
		reportes.setListaCertificados(certificados, encabezadoCertificados);
		Workbook reporte = reportes.generaWorkbook();
		// The output path is required; run with no argument, args[0] throws
		// ArrayIndexOutOfBoundsException after the workbook is already built.
		try (OutputStream salida = new FileOutputStream(args[0])) {
			reporte.write(salida);
		}
		System.out.println("Reporte escrito en " + args[0]);
	}

	/**
	 * Pairs values with headers by position, so fila(["Folio","Alumno","Estatus"], "T-001", "Ana
	 * López", "EMITIDO") yields {Folio=T-001, Alumno=Ana López, Estatus=EMITIDO}. More values than
	 * headers make encabezados.get throw IndexOutOfBoundsException.
	 */
	private static Map fila(List encabezados, String... valores) {
		Map fila = new HashMap();
		for (int i = 0; i < valores.length; i++) {
			fila.put(encabezados.get(i), valores[i]);
		}
		return fila;
	}
}
