/*
 * Replays a saved take. LerArquivo reads the first line of SomSamba.TXT in an EvvoNex subfolder of
 * external storage and splits it into comma-separated time-index entries. It plays each index
 * through MainActivity's static vsm once that many milliseconds have passed since reading. The
 * loop blocks its thread until the last entry plays, so MainActivity calls it from a worker
 * thread. Any failure becomes a toast posted to the main thread, and vsm must already be loaded by
 * carregaSons.
 */
package br.com.evvonex.sonsbrasildrum;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class PlaySound {
		public long tempoInicio=0L;
		private long tempoDecorrido=0L;
		private final Context contexto;

	public PlaySound(Context contexto) {
		this.contexto = contexto;
	}
	
	public void LerArquivo(String diretorio){
	    try{ 
			 String lstrNomeArq="/EvvoNex/"+diretorio+"/SomSamba.TXT";
		     File arq = new File(Environment.getExternalStorageDirectory(),lstrNomeArq);	
	         BufferedReader br1 = new BufferedReader(new FileReader(arq));
	         String conteudoTexto = br1.readLine();
	         br1.close();
	         System.out.println("Conteudo do texto "+conteudoTexto);
	         // Example: "0-14,350-15," splits into "0-14" and "350-15". Java's split drops the
	         // trailing empty piece, so the final comma adds no entry.
	         String[] parte1 = conteudoTexto.split(",");
	         tempoInicio = RecordSound.MilliSeconds();
	         tempoDecorrido = RecordSound.MilliSeconds()-tempoInicio;
	         
	         // repete a entrada atual ate chegar o instante gravado, entao toca e avanca
	         int i=0;
	         while(i<parte1.length){
	        	 String[] parte2=parte1[i].split("-");	
	        	 System.out.println(parte2[1]);
	        	 int capturaTempo = Integer.parseInt(parte2[0]);
	        	 int capturaIndex = Integer.parseInt(parte2[1]);
	        	 tempoDecorrido = (RecordSound.MilliSeconds()-tempoInicio);
	        	 System.out.println("Tempos "+tempoDecorrido+" = "+capturaTempo);
	        	 if(tempoDecorrido >= capturaTempo){
	        		 MainActivity.vsm.playSound(capturaIndex);
	        		 i++;
	        	 }
	         }  
	         
	     }catch (Exception e){
	          trace("Erro : "+e.getMessage());
	       }               
	}
	   
	/**
	 * LerArquivo may run on a worker thread, so the toast is shown on the main thread.
	 */
	public void toast(final String msg) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private Context getApplicationContext() {
		return contexto.getApplicationContext();
	}

	private void trace(String msg) {	
		toast(msg);
	}
}
