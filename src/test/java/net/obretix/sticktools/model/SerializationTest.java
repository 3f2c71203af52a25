/*
 * Round-trips built collections, a local-context document, a mixed smoothed model and an
 * unmodifiable view through Java serialization. It then checks that the copies give the same
 * counts and frequencies.
 */
package net.obretix.sticktools.model;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import net.obretix.sticktools.Smooth;

import org.junit.Test;

public class SerializationTest {

	@Test
	public void builtModelsSurviveARoundTrip() throws Exception {
		BiLayerModelBuilder builder = new BiLayerModelBuilder();
		builder.add("d1", "cat dog cat");
		builder.add("d2", "dog bird");
		DocCollection<DocumentModel> docs = builder.build();
		DocCollection<DocumentModel> copy = roundTrip(docs);
		assertEquals(docs, copy);
		assertEquals(2, copy.getDocument("d1").termCount("cat"));
		assertEquals(2, copy.documentFrequency("dog"));
		assertEquals(5, copy.numOfTerms());

		LCDocumentBuilder lc = new LCDocumentBuilder();
		lc.add("d", "s1", "cat dog");
		lc.add("d", "s2", "bird");
		LocalContextDocument<SentenceModel> doc = roundTrip(lc.build()).getDocument("d");
		// With (1, 0) the window of s2 is s1 and s2, so 2 + 1 = 3 terms, and the copy still finds
		// sentence neighbours.
		doc.setDefinitionOfLocalContext(1, 0);
		assertEquals(3, doc.getLocalContextModel("s2").numOfTerms());

		// d1 is mixed linearly with the collection at weight 0.5, e.g. dog = 0.5 * 1/3 + 0.5 *
		// 2/5. The copy must give exactly the same float.
		MultiSmoothedModel mixed = new MultiSmoothedModel(docs.getDocument("d1"))
				.addBackgroundModel(docs, Smooth.LINEAR, 0.5f);
		assertEquals(mixed.termFrequency("dog"), roundTrip(mixed).termFrequency("dog"), 0f);
		assertEquals(2, roundTrip(LangModels.unmodifiableModel(docs)).termCount("dog"));
	}

	@SuppressWarnings("unchecked")
	private static <T> T roundTrip(T o) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(o);
		out.close();
		return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}
}
