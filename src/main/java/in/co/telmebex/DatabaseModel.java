/*
 * Declares an empty class with no fields or methods.
 */
package in.co.telmebex;

public class DatabaseModel {
}
