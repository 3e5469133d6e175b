// Stands in for Play services' OnFailureListener.
package q7;

public interface e_2 {

    void onFailure(Exception exception);
}
