package Quark2.Tool;

import java.awt.Color;

/**
 * Die Farben der Schaltkreis-Darstellung: Gates und Container-Balken hellgrau, das ausgewaehlte
 * Element blau, der Next-Strich rot.
 */
public class Constants {
    public static final Color BLACK = Color.black;
    public static final Color RED = Color.red;
    public static final Color LIGHTGREY = Color.lightGray;
    public static final Color BLUE = Color.blue;
}
