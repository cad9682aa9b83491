package org.dordevio.reportes;

import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Static helpers that write header rows. Every variant writes row 0 of the given sheet.
 */
public class StylerReport {

	/**
	 * Crea un estilo de celda y le asigna la fuente definida en getFont.
	 * 
	 * @param excel objeto Workbook donde se creara la fuente de caracteres
	 * @return cs es el estilo de la celda configurado según las propiedades de la fuente de caracteres.
	 */
	public static CellStyle getCellStyle(Workbook excel) {
		// Each call creates a new style in the workbook. Callers create it once and reuse the
		// returned style for every header cell.
		CellStyle cs = excel.createCellStyle();
		cs.setAlignment(CellStyle.ALIGN_CENTER);
		cs.setFillForegroundColor(IndexedColors.GREY_40_PERCENT.getIndex());
		cs.setFillPattern(CellStyle.SOLID_FOREGROUND);
		cs.setBorderTop(CellStyle.BORDER_THIN);
		cs.setTopBorderColor(IndexedColors.BLACK.getIndex());
		cs.setBorderLeft(CellStyle.BORDER_THIN);
		cs.setLeftBorderColor(IndexedColors.BLACK.getIndex());
		cs.setBorderRight(CellStyle.BORDER_THIN);
		cs.setRightBorderColor(IndexedColors.BLACK.getIndex());
		cs.setBorderBottom(CellStyle.BORDER_THIN);
		cs.setBottomBorderColor(IndexedColors.BLACK.getIndex());
		// A separate font is created for this style, so header formatting does not affect the red
		// style used for data cells.
		cs.setFont(getFont(excel));
		return cs;
	}

	/**
	 * Define la fuente.
	 * 
	 * @param excel objeto Workbook donde se creara la fuente de caracteres
	 * @return font objeto font con la configuración definida.
	 */
	public static Font getFont(Workbook excel) {
		// Bold 12-point font. A new font is added to the workbook on every call.
		Font font = excel.createFont();
		font.setBold(true);
		font.setBoldweight(Font.BOLDWEIGHT_BOLD);
		font.setFontHeightInPoints((short) 12);
		return font;
	}

	/**
	 * Llena el encabezado de la pestaña en el reporte (filas y columnas definidas en encabezadoTitulos) en funcion del estilo predefinido en
	 * el parámetro cs .
	 * 
	 * @param sheet La pestaña del reporte a escribir.
	 * @param cs El estilo de las celdas que van a componer el encabezado.
	 * @param encabezadoTitulos La lista que define los nombres de los encabezados.
	 */
	public static void llenarEncabezadoTitulo(Sheet sheet, CellStyle cs, List encabezadoTitulos) {
		// Header text is the toString() of each entry, so a null entry throws
		// NullPointerException.
		Row encabezados = sheet.createRow(0);
		Cell celda;
		for (int i = 0; i < encabezadoTitulos.size(); i++) {
			celda = encabezados.createCell(i);
			celda.setCellValue(encabezadoTitulos.get(i).toString());
			celda.setCellStyle(cs);
			// Autosizing right after each header cell is written measures only the header text,
			// because the caller adds the data rows later.
			sheet.autoSizeColumn(i);
		}
	}

	/**
	 * Llena el encabezado de la pestaña en el reporte  correspondiente al movientos eliminados, utilizando el parámetro cs para customizar la celda.
	 * 
	 * @param sheet La pestaña del reporte a escribir.
	 * @param cs El estilo de las celdas que van a componer el encabezado.
	 * @param encabezadoMovEliminados La lista que define los nombres de los encabezados.
	 */
	public static void llenarEncabezadoMovEliminados(Sheet sheet, CellStyle cs, List encabezadoMovEliminados) {
		Row encabezados = sheet.createRow(0);
		Cell celda;
		for (int i = 0; i < encabezadoMovEliminados.size(); i++) {
			// Same layout as the titles header: centered, grey fill, thin black borders.
			celda = encabezados.createCell(i);
			celda.setCellValue(encabezadoMovEliminados.get(i).toString());
			celda.setCellStyle(cs);
			sheet.autoSizeColumn(i);
		}
	}
	/**
	 * Llena el encabezado de la pestaña en el reporte  correspondiente al movientos eliminados con formato básico.
	 * 
	 * @param sheet La pestaña del reporte a escribir.
	 * @param encabezadoMovEliminados La lista que define los nombres de los encabezados.
	 */
	
	public static void llenarEncabezadoMovEliminados(Sheet sheet, List encabezadoMovEliminados) {
		// Plain variant with no style. Columns are still autosized to the header text.
		Row encabezados = sheet.createRow(0);
		Cell celda;
		for (int i = 0; i < encabezadoMovEliminados.size(); i++) {
			celda = encabezados.createCell(i);
			celda.setCellValue(encabezadoMovEliminados.get(i).toString());
			sheet.autoSizeColumn(i);
		}
	}
	
	/**
	 * Llena el encabezado de la pestaña en el reporte  correspondiente a los títulos, utilizando formato básico.
	 * 
	 * @param sheet La pestaña del reporte a escribir.
	 * @param encabezadoTitulos La lista que define los nombres de los encabezados.
	 */
	public static void llenarEncabezadoTitulo(Sheet sheet, List encabezadoTitulos) {
		// Plain variant with no style and no autosizing, so columns keep their default width.
		Row encabezados = sheet.createRow(0);
		Cell celda;
		for (int i = 0; i < encabezadoTitulos.size(); i++) {
			celda = encabezados.createCell(i);
			celda.setCellValue(encabezadoTitulos.get(i).toString());
		}
	}

	/**
	 * Llena el encabezado de la pestaña en el reporte (filas y columnas definidas en encabezadoCertificados) con formato básico.
	 * 
	 * @param sheet La pestaña del reporte a escribir.
	 * @param encabezadoCertificados La lista que define los nombres de los encabezados.
	 */
	public static void llenarEncabezadoCertificado(Sheet sheet, List encabezadoCertificados) {
		// Plain variant with no style and no autosizing, so columns keep their default width.
		Row encabezados = sheet.createRow(0);
		Cell celda;
		for (int i = 0; i < encabezadoCertificados.size(); i++) {
			celda = encabezados.createCell(i);
			celda.setCellValue(encabezadoCertificados.get(i).toString());
		}
	}

	/**
	 * Llena el encabezado de la pestaña en el reporte (filas y columnas definidas en encabezadoCertificados) en funcion del estilo predefinido en
	 * el parámetro cs.
	 * 
	 * @param sheet La pestaña del reporte a escribir.
	 * @param cs El estilo de las celdas que van a componer el encabezado.
	 * @param encabezadoCertificados La lista que define los nombres de los encabezados.
	 */
	public static void llenarEncabezadoCertificado(Sheet sheet, CellStyle cs, List encabezadoCertificados) {
		// Header text is the toString() of each entry. Each column is autosized to its header
		// before any data rows exist.
		Row encabezados = sheet.createRow(0);
		Cell celda;
		for (int i = 0; i < encabezadoCertificados.size(); i++) {
			celda = encabezados.createCell(i);
			celda.setCellValue(encabezadoCertificados.get(i).toString());
			celda.setCellStyle(cs);
			sheet.autoSizeColumn(i);
		}
	}
}
