// Stands in for a Google Mobile Ads internal: a native ad's attribution content.
package z6;

public class rt {
}
