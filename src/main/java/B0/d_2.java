package B0;

/** A shared state object; it carries no data of its own. */
public class d_2 {
}
