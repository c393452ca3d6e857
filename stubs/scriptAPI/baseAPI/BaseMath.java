// Stand-in for the engine's math helpers (scriptAPI.baseAPI.BaseMath).
package scriptAPI.baseAPI;

import java.util.Random;

public class BaseMath {
	static final Random RANDOM = new Random();

	public static int abs(int a) {
		return Math.abs(a);
	}

	public static int max(int a, int b) {
		return Math.max(a, b);
	}

	public static int min(int a, int b) {
		return Math.min(a, b);
	}

	public static int pow(int a, int b) {
		return (int) Math.pow(a, b);
	}

	/** A random number from 0 to n-1 (0 when n <= 0). */
	public static int getRandam(int n) {
		return n <= 0 ? 0 : RANDOM.nextInt(n);
	}

	/** Index of v in arr, or -1. */
	public static int isContains(long v, long[] arr) {
		for (int i = 0; arr != null && i < arr.length; i++)
			if (arr[i] == v)
				return i;
		return -1;
	}

	public static int isContains(int v, int[] arr) {
		for (int i = 0; arr != null && i < arr.length; i++)
			if (arr[i] == v)
				return i;
		return -1;
	}

	public static int isContains(int v, short[] arr) {
		for (int i = 0; arr != null && i < arr.length; i++)
			if (arr[i] == v)
				return i;
		return -1;
	}

	public static int isContains(int v, byte[] arr) {
		for (int i = 0; arr != null && i < arr.length; i++)
			if (arr[i] == v)
				return i;
		return -1;
	}
}
