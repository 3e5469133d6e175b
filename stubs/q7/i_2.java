// Stands in for Play services' Tasks Task: l() is getException().
package q7;

public abstract class i_2 {

    public abstract Exception l();
}
