/*
 * A Jackson symbol-table name that matches exactly three int quads. The one-quad and two-quad
 * overloads always return false. The array overload matches only when quadLen is 3 and the quads
 * equal first, second and third in order.
 */
package unnamed;

import com.fasterxml.jackson.core.sym.Name;

public final class ThreeValueMatcher extends Name {
    public final int first;
    public final int second;
    public final int third;

    public ThreeValueMatcher(String name, int hashCode, int first, int second, int third) {
        super(name, hashCode);
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(int p1) {
        return false;
    }

    @Override
    public boolean equals(int p1, int p2) {
        return false;
    }

    @Override
    public boolean equals(int[] quads, int quadLen) {
        // quadLen is checked first, so quads is read only when it claims three entries.
        return quadLen == 3 && quads[0] == this.first && quads[1] == this.second && quads[2] == this.third;
    }
}
