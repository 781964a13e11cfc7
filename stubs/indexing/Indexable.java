// Stand-in for Firebase App Indexing, which can't be had here: an item to index.
package indexing;

public interface Indexable {
}
