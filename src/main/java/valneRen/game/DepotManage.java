/*
 * Empty init, run, draw and destroy hooks with no behaviour.
 */
package valneRen.game;

public class DepotManage {

    public static void init(){}

    public static void run(){}

    public static void draw() {}

    public static void destroy() {}
}
