/*
 * Checks what Reportes produces for options 1, 2 and 3 by writing each generated workbook to a
 * temporary file and reading it back. The checks cover sheet names and order, header and row text,
 * the red bold font on certain status cells, the header autofilter and frozen pane, and the
 * NullPointerException messages for missing lists or an unknown option. The helpers fila, textos
 * and escribirYLeer are also used by StylerReportTest.
 */
package org.dordevio.reportes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportesTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	static final List ENC_TIT = Arrays.asList("Folio", "Alumno", "Estatus");
	static final List ENC_CERT = Arrays.asList("Clave", "Movimiento");
	static final List ENC_ELIM = Arrays.asList("Folio", "Fecha");

	/** Escribe el libro en un archivo y lo vuelve a leer, como lo haría quien abre el reporte. */
	static Workbook escribirYLeer(TemporaryFolder carpeta, Workbook libro) throws Exception {
		// TemporaryFolder deletes the file after each test, so every call gets a fresh file.
		File archivo = carpeta.newFile();
		try (OutputStream salida = new FileOutputStream(archivo)) {
			libro.write(salida);
		}
		// Reading the file back means the assertions see what was actually serialized, not the
		// in-memory objects.
		return WorkbookFactory.create(archivo);
	}

	/**
	 * Takes Object values so a test can store null; HashMap keeps null as the value for that
	 * header.
	 */
	static Map fila(List encabezados, Object... valores) {
		Map fila = new HashMap();
		for (int i = 0; i < valores.length; i++) {
			fila.put(encabezados.get(i), valores[i]);
		}
		return fila;
	}

	static List textos(Row fila) {
		// getLastCellNum is one past the last cell index, and each cell from 0 up is read. A row
		// with a gap would make getCell return null and throw here, so these checks also require
		// Reportes to write a cell in every header column.
		String[] textos = new String[fila.getLastCellNum()];
		for (int i = 0; i < textos.length; i++) {
			textos[i] = fila.getCell(i).getStringCellValue();
		}
		return Arrays.asList(textos);
	}

	static boolean esRojaNegrita(Workbook libro, Cell celda) {
		// The font is found through the style's font index; both the RED index and bold must
		// match.
		Font fuente = libro.getFontAt(celda.getCellStyle().getFontIndex());
		return fuente.getColor() == IndexedColors.RED.getIndex() && fuente.getBold();
	}

	static List hojas(Workbook libro) {
		String[] nombres = new String[libro.getNumberOfSheets()];
		for (int i = 0; i < nombres.length; i++) {
			nombres[i] = libro.getSheetName(i);
		}
		return Arrays.asList(nombres);
	}

	@Test
	public void reporteDeTitulos() throws Exception {
		Reportes reportes = new Reportes(1);
		// One row has a null Alumno, one lacks the Alumno key, and one has an extra Notas key. The
		// expected output shows columns follow the header list passed here: a missing or null
		// value becomes "", and Notas is dropped.
		reportes.setListaTitulos(Arrays.asList(
				fila(ENC_TIT, "T-1", null, "Cancelado en Productivo"),
				fila(ENC_TIT, "T-2", "Ana", "Registro Eliminado"),
				fila(Arrays.asList("Folio", "Estatus"), "T-3", "EMITIDO"),
				fila(Arrays.asList("Folio", "Alumno", "Estatus", "Notas"), "T-4", "Luis", "EMITIDO", "x")), ENC_TIT);
		reportes.setListaMovEliminados(Arrays.asList(fila(ENC_ELIM, "T-0", "2026-01-15")), ENC_ELIM);
		Workbook libro = escribirYLeer(carpeta, reportes.generaWorkbook());

		assertEquals(Arrays.asList("Títulos Electrónicos", "Titulos Eliminados"), hojas(libro));
		Sheet hoja = libro.getSheet("Títulos Electrónicos");
		// getLastRowNum is zero-based, so 4 means the header row plus four data rows.
		assertEquals(4, hoja.getLastRowNum());
		assertEquals(ENC_TIT, textos(hoja.getRow(0)));
		assertEquals(Arrays.asList("T-1", "", "Cancelado en Productivo"), textos(hoja.getRow(1)));
		assertEquals(Arrays.asList("T-2", "Ana", "Registro Eliminado"), textos(hoja.getRow(2)));
		assertEquals(Arrays.asList("T-3", "", "EMITIDO"), textos(hoja.getRow(3)));
		assertEquals(Arrays.asList("T-4", "Luis", "EMITIDO"), textos(hoja.getRow(4)));
		// "Cancelado en Productivo" and "Registro Eliminado" in the status column are expected in
		// red bold.
		assertTrue(esRojaNegrita(libro, hoja.getRow(1).getCell(2)));
		assertTrue(esRojaNegrita(libro, hoja.getRow(2).getCell(2)));
		// Only the status cell is styled; the Alumno cell of the same row is not.
		assertFalse(esRojaNegrita(libro, hoja.getRow(2).getCell(1)));
		// The autofilter covers just the header row, one column per header: A1:C1 for three
		// headers.
		assertEquals("A1:C1", ((XSSFSheet) hoja).getCTWorksheet().getAutoFilter().getRef());
		assertTrue(hoja.getPaneInformation().isFreezePane());
		// A horizontal split at row 1 freezes the header row in view.
		assertEquals(1, hoja.getPaneInformation().getHorizontalSplitPosition());

		Sheet eliminados = libro.getSheet("Titulos Eliminados");
		assertEquals(ENC_ELIM, textos(eliminados.getRow(0)));
		assertEquals(Arrays.asList("T-0", "2026-01-15"), textos(eliminados.getRow(1)));
	}

	@Test
	public void reporteDeCertificados() throws Exception {
		Reportes reportes = new Reportes(2);
		reportes.setListaCertificados(Arrays.asList(
				fila(ENC_CERT, "C-1", "Eliminado por el usuario"),
				fila(ENC_CERT, "C-2", "CANCELADO EN PRODUCTIVO"),
				fila(Arrays.asList("Movimiento"), "Registrado")), ENC_CERT);
		Workbook libro = escribirYLeer(carpeta, reportes.generaWorkbook());

		assertEquals(Arrays.asList("Certificados Electrónicos"), hojas(libro));
		Sheet hoja = libro.getSheet("Certificados Electrónicos");
		assertEquals(ENC_CERT, textos(hoja.getRow(0)));
		assertEquals(Arrays.asList("C-1", "Eliminado por el usuario"), textos(hoja.getRow(1)));
		assertTrue(esRojaNegrita(libro, hoja.getRow(1).getCell(1)));
		// In the certificate sheet, "CANCELADO EN PRODUCTIVO" is expected without the red bold
		// font.
		assertFalse(esRojaNegrita(libro, hoja.getRow(2).getCell(1)));
		// This row carries only the Movimiento key, so the Clave column comes out as "".
		assertEquals(Arrays.asList("", "Registrado"), textos(hoja.getRow(3)));
		assertEquals("A1:B1", ((XSSFSheet) hoja).getCTWorksheet().getAutoFilter().getRef());
	}

	@Test
	public void reporteGeneral() throws Exception {
		Reportes reportes = new Reportes(3);
		reportes.setListaTitulos(Arrays.asList(fila(ENC_TIT, "T-1", "Ana", "EMITIDO")), ENC_TIT);
		reportes.setListaMovEliminados(Arrays.asList(fila(ENC_ELIM, "T-0", "2026-01-15")), ENC_ELIM);
		reportes.setListaCertificados(Arrays.asList(fila(ENC_CERT, "C-1", "Eliminado")), ENC_CERT);
		Workbook libro = escribirYLeer(carpeta, reportes.generaWorkbook());

		assertEquals(Arrays.asList("Títulos Electrónicos", "Titulos Eliminados", "Certificados Electrónicos"), hojas(libro));
		assertEquals(Arrays.asList("T-1", "Ana", "EMITIDO"), textos(libro.getSheetAt(0).getRow(1)));
		assertEquals(Arrays.asList("T-0", "2026-01-15"), textos(libro.getSheetAt(1).getRow(1)));
		assertEquals(Arrays.asList("C-1", "Eliminado"), textos(libro.getSheetAt(2).getRow(1)));
		assertTrue(esRojaNegrita(libro, libro.getSheetAt(2).getRow(1).getCell(1)));
	}

	@Test
	public void hojaDeCertificadosEliminados() throws Exception {
		List encElim = Arrays.asList("Clave", "Motivo", "Fecha");
		List certElim = Arrays.asList(fila(encElim, "C-0", "Duplicado", "2026-02-01"));
		// Options 2 and 3 are both expected to add a "Certificados Eliminados" sheet once
		// setListaCertMovEliminados has been called.
		for (int opcion = 2; opcion <= 3; opcion++) {
			Reportes reportes = new Reportes(opcion);
			reportes.setListaTitulos(Arrays.asList(fila(ENC_TIT, "T-1", "Ana", "EMITIDO")), ENC_TIT);
			reportes.setListaMovEliminados(Arrays.asList(fila(ENC_ELIM, "T-0", "2026-01-15")), ENC_ELIM);
			reportes.setListaCertificados(Arrays.asList(fila(ENC_CERT, "C-1", "Registrado")), ENC_CERT);
			reportes.setListaCertMovEliminados(certElim, encElim);
			Sheet hoja = escribirYLeer(carpeta, reportes.generaWorkbook()).getSheet("Certificados Eliminados");
			assertEquals(encElim, textos(hoja.getRow(0)));
			assertEquals(Arrays.asList("C-0", "Duplicado", "2026-02-01"), textos(hoja.getRow(1)));
		}
		// With option 2 and no deleted-certificates list, only the certificates sheet appears,
		// even though a deleted-titles list was set.
		Reportes soloTitulosEliminados = new Reportes(2);
		soloTitulosEliminados.setListaCertificados(Arrays.asList(fila(ENC_CERT, "C-1", "Registrado")), ENC_CERT);
		soloTitulosEliminados.setListaMovEliminados(Arrays.asList(fila(ENC_ELIM, "T-0", "2026-01-15")), ENC_ELIM);
		assertEquals(Arrays.asList("Certificados Electrónicos"), hojas(soloTitulosEliminados.generaWorkbook()));
	}

	@Test
	public void listasFaltantesYOpcionDesconocida() {
		Reportes soloTitulos = new Reportes(3);
		// An empty list counts as loaded, so this option-3 case gets past the title check and
		// fails on the missing certificates list instead.
		soloTitulos.setListaTitulos(Arrays.asList(), ENC_TIT);
		// Each case pairs a Reportes with the NullPointerException message it should raise; option
		// 4 is expected to give the general error message.
		Object[][] casos = {
				{ new Reportes(1), "No se ha cargado la lista de titulos." },
				{ new Reportes(2), "No se ha cargado la lista de certificados." },
				{ new Reportes(3), "No se ha cargado la lista de titulos." },
				{ soloTitulos, "No se ha cargado la lista de certificados." },
				{ new Reportes(4), "Ocurrió un error al procesar la información" } };
		for (Object[] caso : casos) {
			try {
				((Reportes) caso[0]).generaWorkbook();
				// fail throws AssertionError, which the NullPointerException catch does not
				// handle, so a case that does not throw fails the test.
				fail("Se esperaba NullPointerException: " + caso[1]);
			} catch (NullPointerException e) {
				assertEquals(caso[1], e.getMessage());
			}
		}
	}
}
