package org.dordevio.reportes;

import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Builds XLSX reports from lists of maps. Each data list is paired with a header list whose
 * entries are both the column titles and, in the same order, the map keys read for each column.
 */
public class Reportes {

	List listaTitulos;
	List listaTitMovEliminados;
	List encabezadoTitMovEliminados;
	List listaCertMovEliminados;
	List encabezadoCertMovEliminados;
	List encabezadoTitulos;
	List listaCertificados;
	List encabezadoCertificados;
	/**
	 * Chooses the report built by generaWorkbook: 1 for titles, 2 for certificates, 3 for both.
	 */
	int opt;
	/**
	 * Red bold style made by fillFont. It is recreated for every new workbook because a cell style
	 * can only be applied inside the workbook that created it.
	 */
	CellStyle style;
	Font f;

	/**
	 * Constructor.
	 * @param opt Parámetro para la seleccion del tipo de reporte a crear.
	 */
	public Reportes(int opt) {
		// Only the option is stored here. The lists must be set through the setters before calling
		// generaWorkbook.
		this.opt = opt;
	}

	/**
	 * Se asigna una lista a la instancia actual del objeto.
	 * @param Titulos es la lista que se desea asignar.
	 * @param encabezados es la lista de encabezados correspondientes, debe tener el mismo tamaño que Titulos
	 */
	public void setListaTitulos(List Titulos, List encabezados) {
		// The lists are kept by reference, so changes the caller makes before generaWorkbook show
		// up in the report.
		listaTitulos = Titulos;
		encabezadoTitulos = encabezados;
	}

	/**
	 * Se asigna una lista a la instancia actual del objeto.
	 * @param listaTitMovEliminados lista de títulos eliminados.
	 * @param encabezadoTitMovEliminados es la lista de encabezados correspondientes, debe tener el mismo tamaño que listaTitMovEliminados
	 */
	public void setListaMovEliminados(List listaTitMovEliminados, List encabezadoTitMovEliminados) {
		this.listaTitMovEliminados = listaTitMovEliminados;
		this.encabezadoTitMovEliminados = encabezadoTitMovEliminados;
	}

	/**
	 * Se asigna una lista a la instancia actual del objeto.
	 * @param listaCertMovEliminados lista de certificados eliminados.
	 * @param encabezadoCertMovEliminados lista de encabezados correspondiente.
	 */
	public void setListaCertMovEliminados(List listaCertMovEliminados, List encabezadoCertMovEliminados) {
		this.listaCertMovEliminados = listaCertMovEliminados;
		this.encabezadoCertMovEliminados = encabezadoCertMovEliminados;
	}
	
	/**
	 * Se asigna una lista a la instancia actual del objeto.
	 * @param Certificados es la lista que se desea asignar.
	 * @param encabezados es la lista de encabezados correspondientes, debe tener el mismo tamaño que Certificados
	 */
	public void setListaCertificados(List Certificados, List encabezados) {
		listaCertificados = Certificados;
		encabezadoCertificados = encabezados;
	}

	/**
	 * Devuelve un informe en formato de Hoja de Cálculo {@link Workbook} generado en tiempo de ejecución, según la opción elegida en el constructor; de lo contrario
	 * arrojará una Excepción.
	 * @throws NullPointerException
	 */
	public Workbook generaWorkbook() {
		Workbook miReporte;
		// Any option other than 1, 2 or 3 ends in a NullPointerException instead of a workbook.
		switch (opt) {
		case 1:
			miReporte = construirReporteT();				
			break;
		case 2:
			miReporte = construirReporteC();
			break;
		case 3:	
			miReporte = construirReporteGeneral();
			break;
		default:				
			throw new NullPointerException("Ocurrió un error al procesar la información");
		}
		return miReporte;
	}

	/**
	 * Construyendo la planilla de informe de Títulos.
	 * @return El reporte (planilla) en formato Excel.
	 */
	private Workbook construirReporteT() {
		// Only the data list is checked here. A null header list fails later, when the header row
		// is written.
		if (listaTitulos == null)
			throw new NullPointerException("No se ha cargado la lista de titulos.");
		else {
			Workbook reporte = new XSSFWorkbook();
			// This must run before the data rows are written, because they apply the red style it
			// creates.
			fillFont(reporte);
			Sheet sheet1 = reporte.createSheet("Títulos Electrónicos");

			CellStyle cs = StylerReport.getCellStyle(reporte);
			StylerReport.llenarEncabezadoTitulo(sheet1, cs, encabezadoTitulos);

			// Data rows start at index 1 because row 0 holds the headers. For example, list
			// element 0 goes to sheet row 1.
			for (int i = 0; i < listaTitulos.size(); i++) {
				Map titulo = (Map) listaTitulos.get(i);
				Row fila = sheet1.createRow(i + 1);
				// Column j shows the map value stored under header j, for every header.
				for (int j = 0; j < encabezadoTitulos.size(); j++) {
					Cell cell = fila.createCell(j);
					// A missing key or a null value becomes an empty text cell.
					if (titulo.get(encabezadoTitulos.get(j)) == null) {
						cell.setCellValue("");
					}else {
						cell.setCellValue(titulo.get(encabezadoTitulos.get(j)).toString());	
						// Cancelled entries are matched on the whole value, ignoring case. The
						// next check is a case-sensitive substring, so lowercase "eliminado" stays
						// unstyled. Both checks apply the same style.
						if (cell.getStringCellValue().equalsIgnoreCase("CANCELADO EN PRODUCTIVO")) {
				        	cell.setCellStyle(style);
				        }
						if (cell.getStringCellValue().contains("Eliminado")) {
				        	cell.setCellStyle(style);
				        }
					}
				}
			}
			// The filter covers row 0 from the first to the last header. With 5 headers that is
			// A1:E1.
			CellRangeAddress cra = new CellRangeAddress(0, 0, 0, encabezadoTitulos.size()-1);
			sheet1.setAutoFilter(cra);
			// Freezes the first row so the headers stay visible while scrolling.
			sheet1.createFreezePane(0, 1);
			//Si cuenta con una lista de titulos eliminados se procede a generar una pestaña aparte 
			//con la información correspondiente.
			if(listaTitMovEliminados != null) {
				Sheet sheet2 = reporte.createSheet("Titulos Eliminados");
				
				StylerReport.llenarEncabezadoMovEliminados(sheet2, cs, encabezadoTitMovEliminados);
				
				// Deleted entries use the same column and key rules as the main sheet but are
				// never highlighted.
				for (int i = 0; i < listaTitMovEliminados.size(); i++) {
					Map titulo = (Map) listaTitMovEliminados.get(i);
					Row fila = sheet2.createRow(i + 1);
					for (int j = 0; j < encabezadoTitMovEliminados.size(); j++) {
						Cell cell = fila.createCell(j);
						if (titulo.get(encabezadoTitMovEliminados.get(j)) == null) {
							cell.setCellValue("");
						}else {
							cell.setCellValue(titulo.get(encabezadoTitMovEliminados.get(j)).toString());
						}
					}
				}
			}
			return reporte;
		}
	}

	/**
	 * Construyendo la planilla de informe de Certificados.
	 * @return El reporte (planilla) en formato Excel.
	 */
	private Workbook construirReporteC() {
		if (listaCertificados == null)
			throw new NullPointerException("No se ha cargado la lista de certificados.");
		else {
			Workbook reporte = new XSSFWorkbook();
			fillFont(reporte);
			Sheet sheet1 = reporte.createSheet("Certificados Electrónicos");

			CellStyle cs = StylerReport.getCellStyle(reporte);
			StylerReport.llenarEncabezadoCertificado(sheet1, cs, encabezadoCertificados);

			for (int i = 0; i < listaCertificados.size(); i++) {
				Map certificado = (Map) listaCertificados.get(i);
				Row fila = sheet1.createRow(i + 1);
				for (int j = 0; j < encabezadoCertificados.size(); j++) {
					Cell cell = fila.createCell(j);
					if (certificado.get(encabezadoCertificados.get(j)) == null) {
						cell.setCellValue("");
					}else {
						cell.setCellValue(certificado.get(encabezadoCertificados.get(j)).toString());	
						if (cell.getStringCellValue().contains("Eliminado")) {
				        	cell.setCellStyle(style);
				        }
					}
				}
			}
			CellRangeAddress cra = new CellRangeAddress(0, 0, 0, encabezadoCertificados.size() - 1);
			sheet1.setAutoFilter(cra);
			sheet1.createFreezePane(0, 1);
			// This sheet is added only when the deleted-certificates list was set, and it is filled
			// from that list and its headers.
			if(listaCertMovEliminados != null) {
				Sheet sheet2 = reporte.createSheet("Certificados Eliminados");
				
				StylerReport.llenarEncabezadoMovEliminados(sheet2, cs, encabezadoCertMovEliminados);
				
				for (int i = 0; i < listaCertMovEliminados.size(); i++) {
					Map certificado = (Map) listaCertMovEliminados.get(i);
					Row fila = sheet2.createRow(i + 1);
					for (int j = 0; j < encabezadoCertMovEliminados.size(); j++) {
						Cell cell = fila.createCell(j);
						if (certificado.get(encabezadoCertMovEliminados.get(j)) == null) {
							cell.setCellValue("");
						}else {
							cell.setCellValue(certificado.get(encabezadoCertMovEliminados.get(j)).toString());
						}
					}
				}
			}
			return reporte;
		}
	}

	/**
	 * Construyendo la planilla de informe General.
	 * @return El reporte (planilla) en formato Excel.
	 */
	private Workbook construirReporteGeneral() {
		// Creo una hoja para mostrar los Titulos electronicos y otra para los Certificados electronicos.
		if (this.listaTitulos == null)
			throw new NullPointerException("No se ha cargado la lista de titulos.");
		else if (this.listaCertificados == null)
			throw new NullPointerException("No se ha cargado la lista de certificados.");
		else {
			// The sheets are added in this order: titles, deleted titles if set, certificates, and
			// deleted certificates if set.
			Workbook reporte = new XSSFWorkbook();
			fillFont(reporte);
			Sheet sheet1 = reporte.createSheet("Títulos Electrónicos");

			CellStyle cs = StylerReport.getCellStyle(reporte);
			StylerReport.llenarEncabezadoTitulo(sheet1, cs, encabezadoTitulos);

			for (int i = 0; i < listaTitulos.size(); i++) {
				Map titulo = (Map) listaTitulos.get(i);
				Row fila = sheet1.createRow(i + 1);
				for (int j = 0; j < encabezadoTitulos.size(); j++) {
					Cell cell = fila.createCell(j);
					if (titulo.get(encabezadoTitulos.get(j)) == null) {
						cell.setCellValue("");
					}else {
						cell.setCellValue(titulo.get(encabezadoTitulos.get(j)).toString());	
						if (cell.getStringCellValue().equalsIgnoreCase("CANCELADO EN PRODUCTIVO")) {
				        	cell.setCellStyle(style);
				        }
						if (cell.getStringCellValue().contains("Eliminado")) {
				        	cell.setCellStyle(style);
				        }
					}
				}
			}
			CellRangeAddress cra = new CellRangeAddress(0, 0, 0, encabezadoTitulos.size()-1);
			sheet1.setAutoFilter(cra);
			sheet1.createFreezePane(0, 1);
			if(listaTitMovEliminados != null) {
				Sheet sheet1El = reporte.createSheet("Titulos Eliminados");
				
				StylerReport.llenarEncabezadoMovEliminados(sheet1El, cs, encabezadoTitMovEliminados);
				
				for (int i = 0; i < listaTitMovEliminados.size(); i++) {
					Map titulo = (Map) listaTitMovEliminados.get(i);
					Row fila = sheet1El.createRow(i + 1);
					for (int j = 0; j < encabezadoTitMovEliminados.size(); j++) {
						Cell cell = fila.createCell(j);
						if (titulo.get(encabezadoTitMovEliminados.get(j)) == null) {
							cell.setCellValue("");
						}else {
							cell.setCellValue(titulo.get(encabezadoTitMovEliminados.get(j)).toString());
						}
					}
				}
			}

			Sheet sheet2 = reporte.createSheet("Certificados Electrónicos");

			StylerReport.llenarEncabezadoCertificado(sheet2, cs, encabezadoCertificados);

			for (int i = 0; i < listaCertificados.size(); i++) {
				Map certificado = (Map) listaCertificados.get(i);
				Row fila = sheet2.createRow(i + 1);
				for (int j = 0; j < encabezadoCertificados.size(); j++) {
					Cell cell = fila.createCell(j);
					if (certificado.get(encabezadoCertificados.get(j)) == null) {
						cell.setCellValue("");
					}else {
						cell.setCellValue(certificado.get(encabezadoCertificados.get(j)).toString());	
						if (cell.getStringCellValue().contains("Eliminado")) {
				        	cell.setCellStyle(style);
				        }
					}
				}
			}
			// The range object is reused for the certificates sheet, sized to its own header list.
			cra = new CellRangeAddress(0, 0, 0, encabezadoCertificados.size()-1);
			sheet2.setAutoFilter(cra);
			sheet2.createFreezePane(0, 1);
			if(listaCertMovEliminados != null) {
				Sheet sheet2El = reporte.createSheet("Certificados Eliminados");
				
				// Headers and lookup keys for this sheet come from the deleted-certificates header list.
				StylerReport.llenarEncabezadoMovEliminados(sheet2El, cs, encabezadoCertMovEliminados);
				
				for (int i = 0; i < listaCertMovEliminados.size(); i++) {
					Map certificado = (Map) listaCertMovEliminados.get(i);
					Row fila = sheet2El.createRow(i + 1);
					for (int j = 0; j < encabezadoCertMovEliminados.size(); j++) {
						Cell cell = fila.createCell(j);
						if (certificado.get(encabezadoCertMovEliminados.get(j)) == null) {
							cell.setCellValue("");
						}else {
							cell.setCellValue(certificado.get(encabezadoCertMovEliminados.get(j)).toString());
						}
					}
				}
			}
			return reporte;
		}
	}

	/**
	 * Llena la fuente del libro utilizada para crear el informe.
	 * @param excel Objeto Workbook el cual se crea la fuente.
	 */
	private void fillFont(Workbook excel) {
		// Runs once per report and replaces the style and font fields with new ones owned by this
		// workbook.
		style = excel.createCellStyle();
		f = excel.createFont();
		f.setColor(IndexedColors.RED.getIndex());
		f.setBold(true);
		style.setFont(f);
	}
}
