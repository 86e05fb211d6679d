// Stand-in for the DateUtils library module (not served anywhere); the app only names the type.
package b4a.example;

/**
 * Empty, unlike the DateUtils module, which holds date functions.
 */
public class dateutils {
}
