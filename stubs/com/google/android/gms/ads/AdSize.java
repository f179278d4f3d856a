// Stand-in for the ad service's AdSize (ad services are not rebuilt here): the three banner sizes, in dp.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize FULL_BANNER = new AdSize(468, 60);
	public static final AdSize LEADERBOARD = new AdSize(728, 90);

	/**
	 * Unlike the real AdSize, no public size getters.
	 */
	final int largura;
	final int altura;

	private AdSize(int largura, int altura) {
		this.largura = largura;
		this.altura = altura;
	}
}
