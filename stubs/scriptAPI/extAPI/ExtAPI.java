// Stand-in for the platform's extension helpers: string splitting by separator or by line width.
package scriptAPI.extAPI;

import java.util.ArrayList;

import scriptAPI.baseAPI.BasePaint;

public class ExtAPI {
	public static String[] split(String s, String sep) {
		return split(s, sep, true);
	}

	public static String[] split(String s, String sep, boolean dropEnds) {
		if (s == null)
			return null;
		ArrayList<String> parts = new ArrayList<String>();
		int from = 0;
		int at;
		while ((at = s.indexOf(sep, from)) >= 0) {
			parts.add(s.substring(from, at));
			from = at + sep.length();
		}
		parts.add(s.substring(from));
		if (dropEnds) {
			if (parts.get(parts.size() - 1).length() == 0)
				parts.remove(parts.size() - 1);
			if (parts.size() > 0 && parts.get(0).length() == 0)
				parts.remove(0);
		}
		return parts.toArray(new String[0]);
	}

	public static String[] split(String text, int width, int font) {
		ArrayList<String> lines = new ArrayList<String>();
		int start = 0;
		while (start < text.length()) {
			int end = start + 1;
			while (end < text.length() && BasePaint.getStringWidth(text.substring(start, end + 1)) <= width)
				end++;
			lines.add(text.substring(start, end));
			start = end;
		}
		if (lines.isEmpty())
			lines.add(text);
		return lines.toArray(new String[0]);
	}
}
