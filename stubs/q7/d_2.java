// Stands in for Play services' OnCompleteListener.
package q7;

public interface d_2 {

    void a(i_2 task);
}
