/*
 * Keeps one text file under external storage, which the constructor creates and the two methods
 * overwrite and read back whole.
 */
package br.com.evvonex.sonsbrasildrum;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class WriteAndRead {

	private File regFile;
	private File file;

	/**
	 * Creates external storage/EvvoNex/diretorio/SomSamba.TXT, empty, if absent; an existing file
	 * is kept.
	 */
	public WriteAndRead(String diretorio) throws IOException {
		diretorio = "/EvvoNex/" + diretorio;
		regFile = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + diretorio);
		file = new File(regFile, "/SomSamba.TXT");
		if (!regFile.exists()) {
			regFile.mkdirs();
		}

		if (!file.exists()) {
			file.createNewFile();
		}

	}

	public void writeFile(String texto) throws IOException {

		BufferedWriter writer = null;
		try {
			// FileWriter is opened without append mode, so each call replaces the whole previous
			// contents.
			writer = new BufferedWriter(new FileWriter(file));
			writer.write(texto);
		} finally {

			if (writer != null)
				try {
					writer.close();
				} catch (IOException e) {
					throw e;
				}
		}

	}

	/**
	 * Line breaks are dropped: a file holding a, newline, b comes back as ab. An empty file gives
	 * an empty string.
	 */
	public String readFile(String texto) throws IOException {

		StringBuilder retorno = new StringBuilder();
		String linha = "";

		FileReader reader = new FileReader(file);
		BufferedReader buffer = new BufferedReader(reader);

		try {
			while ((linha = buffer.readLine()) != null) {
				retorno.append(linha);

			}
		} finally {
			// Closing the BufferedReader also closes the FileReader underneath it.
			buffer.close();
			reader.close();
		}

		return retorno.toString();

	}
}
