/*
 * Data access for stored works: suspending insert, lookup and delete by id, plus a flow of work
 * lists to observe.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface WorkDao {
   Object deleteWork(String id, Continuation<? super Unit> continuation);

   Object getWork(String id, Continuation<? super WorkEntity> continuation);

   Object insertWork(WorkEntity work, Continuation<? super Unit> continuation);

   Flow<List<WorkEntity>> observeWorks();
}
