/*
 * Package-private holder of one static jagged short table, with no logic of its own.
 */
package valneRen.data;

class GenralItem2 {

    static short[][] id;

}
