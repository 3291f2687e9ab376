/*
 * Wraps a SparkEmitter as a ResultProvider. Each collect call creates a builder list, has the
 * emitter fill it from either a given particle list and index or all of its particles, then builds
 * it and returns it as a ProviderResult.ListValue. count reports the emitter's particle count.
 */
package unnamed;

import java.util.List;

public final class ListResultProvider implements ResultProvider {
   public final SparkEmitter source;

   public ListResultProvider(SparkEmitter emitter) {
      emitter.getClass();
      this.source = emitter;
   }

   @Override
   public ProviderResult collectRange(List particles, int index) {
      particles.getClass();
      List output = ListBuilders.create();
      this.source.transformParticles(particles, index, output);
      List result = ListBuilders.build(output);
      
      return new ProviderResult.ListValue(result);
   }

   @Override
   public ProviderResult collectAll() {
      List output = ListBuilders.create();
      this.source.applyParticles(output);
      List result = ListBuilders.build(output);
      
      return new ProviderResult.ListValue(result);
   }

   @Override
   public int count() {
      return this.source.particleCount();
   }
}
