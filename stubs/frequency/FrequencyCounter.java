/* Stand-in for the maker's ads helper library (not served by any registry): a show counter. */
package frequency;

public class FrequencyCounter {
    public int count;

    public FrequencyCounter(int count) {
        this.count = count;
    }
}
