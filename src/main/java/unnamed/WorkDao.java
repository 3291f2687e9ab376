package unnamed;

/**
 * The Continuation parameters make these suspend functions, and observeWorks streams changes.
 */
public interface WorkDao {
   Object deleteWork(String id, Continuation continuation);

   Object getWork(String id, Continuation continuation);

   Object insertWork(WorkEntity work, Continuation continuation);

   Flow observeWorks();
}
