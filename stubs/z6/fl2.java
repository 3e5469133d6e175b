// Stands in for a Google Mobile Ads internal: an item of a dl2 list.
package z6;

public class fl2 {
}
