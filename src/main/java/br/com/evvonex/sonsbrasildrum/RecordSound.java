/*
 * Builds a take as one static string. Start_Time fixes the zero time and clears the string, and
 * each Calculate_Time appends "elapsedMs-index," (a tap on index 14 at 350 ms appends "350-14,").
 * Stop_Time then returns the string for writing.
 */
package br.com.evvonex.sonsbrasildrum;

import java.util.Calendar;

public class RecordSound {
		
	static String listaTempo;
	
	static long tempoInicio=0L;
	static long tempoDecorrido=0L;
	
	public static long MilliSeconds(){
		Calendar now = Calendar.getInstance();
		return now.getTimeInMillis();
	}
	
		public static void Calculate_Time(int indexClick){
			tempoDecorrido = (MilliSeconds()-tempoInicio);
			listaTempo=listaTempo+String.valueOf(tempoDecorrido)+"-"+String.valueOf(indexClick)+",";
		}
		
		
		public static void Start_Time(){
			tempoInicio=MilliSeconds();
			listaTempo = "";
		}
		
		public static String Stop_Time(){
			tempoInicio=0;
			return listaTempo;
		}
	
}
