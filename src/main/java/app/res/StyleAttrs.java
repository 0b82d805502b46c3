/*
 * Keeps one constant int array whose order sets each entry's index.
 */
package app.res;

public final class StyleAttrs {

	// Styleable attribute ids.
	public static final int[] attrs = new int[]{
			16842976,
			16843049,
			16843685,

			2130903308,
			2130903309
	};
}
