/*
 * Empty Serializable type with no fields or methods.
 */
package app.imageview;

import java.io.Serializable;

public final class Placeholder implements Serializable {
}
