package valneRen.game;

/**
 * Empty class with no members.
 */
public class City {
}
