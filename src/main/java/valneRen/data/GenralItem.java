/*
 * Package-private holder of one static jagged short table, with no logic of its own.
 */
package valneRen.data;

//武将可带装备ID
class GenralItem {

    static short[][] id;

}
