/*
 * Fills header rows on six sheets of a fresh workbook using StylerReport's title, certificate and
 * deleted-row header methods. Three sheets use the overloads that take a shared style from
 * getCellStyle, and three use the overloads without one. The workbook is then written and read
 * back, and the checks cover the header style's alignment, fill, borders and font, plus which
 * sheets carry the fill.
 */
package org.dordevio.reportes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StylerReportTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void encabezadosDeUnaHojaPropia() throws Exception {
		List enc = Arrays.asList("Folio", "Nombre");
		Workbook propio = new XSSFWorkbook();
		// One CellStyle object is shared across the three styled sheets.
		CellStyle cs = StylerReport.getCellStyle(propio);
		StylerReport.llenarEncabezadoTitulo(propio.createSheet("t"), cs, enc);
		StylerReport.llenarEncabezadoCertificado(propio.createSheet("c"), cs, enc);
		StylerReport.llenarEncabezadoMovEliminados(propio.createSheet("e"), cs, enc);
		StylerReport.llenarEncabezadoTitulo(propio.createSheet("tp"), enc);
		StylerReport.llenarEncabezadoCertificado(propio.createSheet("cp"), enc);
		StylerReport.llenarEncabezadoMovEliminados(propio.createSheet("ep"), enc);
		Workbook libro = ReportesTest.escribirYLeer(carpeta, propio);

		CellStyle estilo = libro.getSheet("t").getRow(0).getCell(0).getCellStyle();
		// The expected header style is centered, with a solid GREY_40_PERCENT fill, thin black
		// borders on all four sides and a bold 12-point font.
		assertEquals(CellStyle.ALIGN_CENTER, estilo.getAlignment());
		assertEquals(IndexedColors.GREY_40_PERCENT.getIndex(), estilo.getFillForegroundColor());
		assertEquals(CellStyle.SOLID_FOREGROUND, estilo.getFillPattern());
		for (short borde : new short[] { estilo.getBorderTop(), estilo.getBorderLeft(), estilo.getBorderRight(), estilo.getBorderBottom() }) {
			assertEquals(CellStyle.BORDER_THIN, borde);
		}
		for (short color : new short[] { estilo.getTopBorderColor(), estilo.getLeftBorderColor(), estilo.getRightBorderColor(), estilo.getBottomBorderColor() }) {
			assertEquals(IndexedColors.BLACK.getIndex(), color);
		}
		Font fuente = libro.getFontAt(estilo.getFontIndex());
		assertTrue(fuente.getBold());
		assertEquals(12, fuente.getFontHeightInPoints());

		for (String nombre : new String[] { "t", "c", "e", "tp", "cp", "ep" }) {
			assertEquals(enc, ReportesTest.textos(libro.getSheet(nombre).getRow(0)));
			// Single-letter sheet names are the ones filled with the shared style. The two-letter
			// names used the overloads without a style and are expected to have no solid fill.
			boolean conEstilo = nombre.length() == 1;
			for (int i = 0; i < enc.size(); i++) {
				CellStyle celda = libro.getSheet(nombre).getRow(0).getCell(i).getCellStyle();
				// The sheet name is the assertion message, so a failure shows which sheet broke.
				assertEquals(nombre, conEstilo, celda.getFillPattern() == CellStyle.SOLID_FOREGROUND);
			}
		}
	}
}
