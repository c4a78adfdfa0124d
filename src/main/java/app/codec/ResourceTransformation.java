package app.codec;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;



/** Provides a framework for transforming resources. */
public interface ResourceTransformation<Z, R> {

  /**
   * Returns a {@link Resource} containing the transformed data.
   *
   * @param resource The resource to transform.
   */
  public Resource transform(Resource resource, Options options);
}
