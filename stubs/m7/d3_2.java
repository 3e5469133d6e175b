// Stands in for a Play-services measurement internal: holds the measurement service.
package m7;

public class d3_2 {

    public v5_2 a;

    public d3_2(v5_2 service) {
        this.a = service;
    }
}
